// Stand-in for the server's query of the UDDIRegistry resources.
package com.bea.wli.sb.management.query;

import com.bea.wli.config.resource.ResourceQuery;

public class UDDIRegistryEntryQuery extends ResourceQuery {

    public UDDIRegistryEntryQuery() {
        super("UDDIRegistry");
    }
}
