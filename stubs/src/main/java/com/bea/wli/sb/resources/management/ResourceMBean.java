// Stand-in for the server's naming of its service bus MBeans.
package com.bea.wli.sb.resources.management;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class ResourceMBean {

    // com.bea:Name=NAME,Type=TYPE, with ,Session=SESSION for a session's MBean
    public static ObjectName getObjectName(String name, String type, String session) {
        try {
            return new ObjectName("com.bea:Name=" + name + ",Type=" + type + (null == session ? "" : ",Session=" + session));
        } catch (MalformedObjectNameException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
