// Stand-in for the server's query of the resources of one type.
package com.bea.wli.config.resource;

import java.io.Serializable;

public class ResourceQuery implements Serializable {

    private final String typeId;

    public ResourceQuery(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeId() { return typeId; }
}
