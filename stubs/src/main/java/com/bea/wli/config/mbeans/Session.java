// Stand-in for the server's session MBean: sessions hold a copy of the core resources until they
// are committed or discarded.
package com.bea.wli.config.mbeans;

import javax.management.ObjectName;

import com.bea.wli.sb.resources.management.ResourceMBean;

import weblogic.Server;

public class Session implements SessionMBean {

    private final Server server;

    public Session(Server server) {
        this.server = server;
    }

    public static ObjectName computeObjectName(String application) {
        return ResourceMBean.getObjectName(application, SessionMBean.class.getName(), null);
    }

    public void createSession(String session) throws Exception {
        server.createSession(session);
    }

    public void commitSession(String session) throws Exception {
        server.endSession(session, true);
    }

    public void discardSession(String session) throws Exception {
        server.endSession(session, false);
    }

    public boolean sessionExists(String session) {
        return null != server.resources(session);
    }
}
