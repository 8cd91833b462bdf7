// Stand-in for the server's metadata of the environment values of resources.
package com.bea.wli.sb.resources;

import java.util.Arrays;
import java.util.List;

public class ResourceEnvValueMetadata {

    // The categories of environment values, each with the names of its values
    public enum Category {
        environment("Service URI", "Work Manager");

        private final List<String> valueTypes;

        Category(String... valueTypes) {
            this.valueTypes = Arrays.asList(valueTypes);
        }

        public List<String> getValueTypes() { return valueTypes; }
    }
}
