// Stand-in for the server's service configuration MBean.
package com.bea.wli.sb.management.configuration;

import java.util.Set;

import com.bea.wli.sb.resources.ResourceEnvValueMetadata;

public interface ServiceConfigurationMBean {

    public static final String TYPE = ServiceConfigurationMBean.class.getName();

    // The names of the environment values of that category
    Set<String> getEnvValueTypes(ResourceEnvValueMetadata.Category category, boolean includeNonSimple);
}
