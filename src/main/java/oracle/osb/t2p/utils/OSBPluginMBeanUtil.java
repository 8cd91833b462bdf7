package oracle.osb.t2p.utils;

import com.bea.wli.config.mbeans.Config;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.mbeans.Session;
import com.bea.wli.config.mbeans.SessionMBean;
import com.bea.wli.sb.management.configuration.ALSBConfigurationMBean;
import com.bea.wli.sb.management.configuration.ServiceConfigurationMBean;
import com.bea.wli.sb.resources.management.ResourceMBean;

import javax.management.MBeanServerConnection;
import javax.management.MBeanServerInvocationHandler;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean;

/**
 * This class interfaces with existing MBeans that aid in functionality such as
 * analysis and cloning
 * 
 */
public class OSBPluginMBeanUtil {

	/**
	 * Gets the ALSBConfigurationMBean for the given session
	 * 
	 * @param session
	 * @return ALSBConfigurationMBean
	 */
	public static ALSBConfigurationMBean getALSBConfigurationMBean(
			String session) {

		// The name becomes "ALSBConfiguration.<session>", or plain "ALSBConfiguration" for a null
		// session. It is found through DomainRuntimeService on the Admin Server connection.
		ALSBConfigurationMBean mbean = (ALSBConfigurationMBean) getMBeanInstance(
				OSBPluginDomainUtil.getDomainServiceConnection(),
				session,
				"ALSBConfiguration",
				ALSBConfigurationMBean.TYPE);
		return mbean;
	}
	
	/**
	 * Gets the ConfigMBean of the XBus Kernel for the given session
	 * 
	 * @param session
	 * @return ConfigMBean
	 */
	public static ConfigMBean getConfigMBean(String session) {
		// The JMX proxy does not check that the MBean exists; a wrong name only fails on the first
		// method call.
		ObjectName objectName = Config.computeObjectName("XBus Kernel", session);
		
		ConfigMBean mbean = (ConfigMBean) getCustomDomainMBean(OSBPluginDomainUtil.getDomainServiceConnection(), ConfigMBean.class, objectName);
		
		return mbean;
	}
	
	/**
	 * Gets the SessionMBean of the XBus Kernel
	 * 
	 * @return SessionMBean
	 */
	public static SessionMBean getSessionMBean() {
		ObjectName objectName = Session.computeObjectName("XBus Kernel");
	
		SessionMBean mbean = (SessionMBean) getCustomDomainMBean(OSBPluginDomainUtil.getDomainServiceConnection(), SessionMBean.class, objectName);
		return mbean;
	}

	/**
	 * Gets the ServiceConfigurationMBean for the given session name
	 * 
	 * @param session
	 * @return ServiceConfigurationMBean
	 */
	public static ServiceConfigurationMBean getServiceConfigurationMBean(
			String session) {

		ObjectName objectName = ResourceMBean.getObjectName(
				"ServiceConfiguration", 
				ServiceConfigurationMBean.TYPE, 
				session);
		
		// This lookup alone uses the Managed Server connection, so initMBeanConnections must have
		// set both connections.
		ServiceConfigurationMBean mbean =
			(ServiceConfigurationMBean)getCustomDomainMBean(OSBPluginDomainUtil.getRuntimeServiceConnection(), ServiceConfigurationMBean.class, objectName);
		
		return mbean;
	}

	/**
	 * Returns an instance of the class using the MBeanServerInvocationHandler
	 * API
	 * 
	 * @param domainConnection
	 *            - the MBeanServerConnection to use
	 * @param clazz
	 *            - the class of MBean
	 * @param objectName
	 *            - the ObjectName of the MBean
	 * @return Object
	 */
	private static Object getCustomDomainMBean(MBeanServerConnection domainConnection, Class<?> clazz, ObjectName objectName) { 
		// false means the proxy does not implement NotificationEmitter.
		return MBeanServerInvocationHandler.newProxyInstance(
				domainConnection, objectName,
		clazz, false);
	}
	
	/**
	 * Gets the MBean instance for a given session
	 * 
	 * @param domainConnection
	 * @param session
	 * @param mbeanName
	 * @param mbeanType
	 * @return Object
	 */
	private static Object getMBeanInstance(MBeanServerConnection domainConnection,
			String session, String mbeanName, String mbeanType) {
		return findDomainRuntimeService(domainConnection, getSessionedName(mbeanName,
				session), mbeanType);
	}

	/**
	 * Gets the primary name of the MBean by sessioning it
	 * 
	 * @param nonSessionedName
	 * @param session
	 * @return String
	 */
	private static String getSessionedName(String nonSessionedName,
			String session) {
		// Example: "ALSBConfiguration" with session "s1" gives "ALSBConfiguration.s1".
		return session == null ? nonSessionedName : nonSessionedName + "."
				+ session;
	}

	/**
	 * Looks up the named MBean through the DomainRuntimeServiceMBean
	 * 
	 * @return Object
	 */
	private static Object findDomainRuntimeService(MBeanServerConnection connection, String mbeanName,
			String mbeanType) {
		DomainRuntimeServiceMBean domainRuntimeSvc = getDomainRuntimeService(connection);
		return domainRuntimeSvc.findService(mbeanName, mbeanType, null);
	}

	private static DomainRuntimeServiceMBean getDomainRuntimeService(MBeanServerConnection connection) {
		ObjectName on;
		try {
			on = new ObjectName(
					DomainRuntimeServiceMBean.OBJECT_NAME);
		} catch (MalformedObjectNameException e) {
			// The name is a fixed constant, so the checked exception is wrapped rather than
			// declared by every caller.
			throw new RuntimeException(e);
		}
		// Built with WebLogic's invocation handler rather than the javax one used in
		// getCustomDomainMBean.
		return (DomainRuntimeServiceMBean) weblogic.management.jmx.MBeanServerInvocationHandler
				.newProxyInstance(connection, on);
	}

}
