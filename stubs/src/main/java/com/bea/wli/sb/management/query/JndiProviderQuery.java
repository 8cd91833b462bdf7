// Stand-in for the server's query of the JNDIProvider resources.
package com.bea.wli.sb.management.query;

import com.bea.wli.config.resource.ResourceQuery;

public class JndiProviderQuery extends ResourceQuery {

    public JndiProviderQuery() {
        super("JNDIProvider");
    }
}
