// Stand-in for the server's JMX proxy factory: a proxy of the interface named by the MBean name's
// Type key, whose calls that return an ObjectName return a proxy of that MBean instead.
package weblogic.management.jmx;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

public class MBeanServerInvocationHandler {

    public static Object newProxyInstance(MBeanServerConnection connection, ObjectName name) {
        Class<?> type;
        try {
            type = Class.forName(name.getKeyProperty("Type"));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        Object target = javax.management.MBeanServerInvocationHandler.newProxyInstance(connection, name, type, false);
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return result instanceof ObjectName ? newProxyInstance(connection, (ObjectName) result) : result;
        });
    }
}
