// Stand-in for the server's query of the ProxyServer resources.
package com.bea.wli.sb.management.query;

import com.bea.wli.config.resource.ResourceQuery;

public class ProxyServerQuery extends ResourceQuery {

    public ProxyServerQuery() {
        super("ProxyServer");
    }
}
