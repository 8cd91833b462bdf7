// Stand-in for the server's query of the ServiceAccount resources.
package com.bea.wli.sb.management.query;

import com.bea.wli.config.resource.ResourceQuery;

public class ServiceAccountQuery extends ResourceQuery {

    public ServiceAccountQuery() {
        super("ServiceAccount");
    }
}
