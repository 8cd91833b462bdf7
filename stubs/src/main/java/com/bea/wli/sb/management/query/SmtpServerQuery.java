// Stand-in for the server's query of the SMTPServer resources.
package com.bea.wli.sb.management.query;

import com.bea.wli.config.resource.ResourceQuery;

public class SmtpServerQuery extends ResourceQuery {

    public SmtpServerQuery() {
        super("SMTPServer");
    }
}
