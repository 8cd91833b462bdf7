// Stand-in for the server's domain runtime service, which finds the other MBeans.
package weblogic.management.mbeanservers.domainruntime;

public interface DomainRuntimeServiceMBean {

    public static final String OBJECT_NAME = "com.bea:Name=DomainRuntimeService,Type=" + "weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean";

    // The ObjectName com.bea:Name=NAME,Type=TYPE when that MBean is registered, else null
    Object findService(String name, String type, String location);
}
