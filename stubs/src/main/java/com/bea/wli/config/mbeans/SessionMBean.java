// Stand-in for the server's session MBean of an application.
package com.bea.wli.config.mbeans;

public interface SessionMBean {

    void createSession(String session) throws Exception;

    void commitSession(String session) throws Exception;

    void discardSession(String session) throws Exception;

    boolean sessionExists(String session);
}
