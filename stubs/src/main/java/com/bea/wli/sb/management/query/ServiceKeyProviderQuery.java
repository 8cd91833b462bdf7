// Stand-in for the server's query of the ServiceKeyProvider resources.
package com.bea.wli.sb.management.query;

import com.bea.wli.config.resource.ResourceQuery;

public class ServiceKeyProviderQuery extends ResourceQuery {

    public ServiceKeyProviderQuery() {
        super("ServiceKeyProvider");
    }
}
