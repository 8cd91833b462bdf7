package oracle.osb.t2p.utils;

import javax.management.MBeanServerConnection;

import oracle.as.clone.cloner.component.j2ee.util.WLSUtil;

/**
 * All state is static, so one pair of connections is shared by every caller in the JVM.
 */
public class OSBPluginDomainUtil {

	/**
	 * Determines whether or not the domain being targeted is an OSB domain
	 *  
	 * @return boolean
	 */
	public static boolean isOsbDomain() throws Exception {

		OSBPluginLoggerUtil.logTraceId(74400);
		boolean isOsbDomain = false;
		try {
			// The domain counts as OSB only if an application named "XBus Kernel" is found. A
			// lookup failure is logged and reported as false, not thrown.
			isOsbDomain = WLSUtil
					.isApplicationPresentInDomain("XBus Kernel");
			
		} catch (Exception e) {
			OSBPluginLoggerUtil.logSevereId(74000, new Object[] {e.getMessage()});
		}
		
		OSBPluginLoggerUtil.logTraceId(74401, new Object[] { isOsbDomain });
		return isOsbDomain;
	}

	/**
	 * Initializes the MBean Server connections for AdminServer and Managed Server
	 * 
	 * @param hostname:
	 *            String
	 * @param port:
	 *            int
	 * @param username:
	 *            String
	 * @param password:
	 *            String
	 */
	public static void initMBeanConnections(String hostname,
			int port, String username, String password)
			throws Exception {

		OSBPluginLoggerUtil.logTraceId(74402);
		try {
			// Get AdminServer connection
			OSBPluginLoggerUtil.logTraceId(74403);			
			// The Admin Server connection is set before the Managed Server one. If it fails, the
			// second is never tried and the fields keep their earlier values.
			initDomainServiceConnection(hostname, port, username,
					password);

			// Get Managed Server connection
			OSBPluginLoggerUtil.logTraceId(74404);
			initRuntimeServiceConnection(hostname, port, username,
					password);

		} catch (Exception e) {
			OSBPluginLoggerUtil.logSevereId(74001, new Object[] {e.getMessage()});
			// The exception is rethrown after logging so callers see the failure; the two fields
			// may then come from different calls.
			throw e;
		}
		
		OSBPluginLoggerUtil.logTraceId(74405);
	}

	/**
	 * Cleans up the MBean server connections.
	 */
	public static void cleanupMBeanConnections() {
		OSBPluginLoggerUtil.logTraceId(74406);
		// Only the references are dropped; nothing here closes the connections. The getters return
		// null until the next initMBeanConnections.
		domainServiceConnection = null;
		runtimeServiceConnection = null;
		OSBPluginLoggerUtil.logTraceId(74410);
	}

	/**
	 * Returns the domainServiceConnection reference.
	 * 
	 * @return MBeanServerConnection
	 */
	public static MBeanServerConnection getDomainServiceConnection() {
		// Null before a successful initMBeanConnections and after cleanupMBeanConnections.
		return domainServiceConnection;
	}

	/**
	 * Returns the runtimeServiceConnection reference.
	 * 
	 * @return MBeanServerConnection
	 */
	public static MBeanServerConnection getRuntimeServiceConnection() {
		return runtimeServiceConnection;
	}
	
	// MBeanServerConnection reference to the Admin Server
	private static MBeanServerConnection domainServiceConnection = null;

	// MBeanServerConnection reference to the Managed Server in the current OSB domain
	private static MBeanServerConnection runtimeServiceConnection = null;
	
	/**
	 * Initializes the MBean Server connection for AdminServer
	 * 
	 * @param hostName
	 * @param adminPort
	 * @param domainUserName
	 * @param domainPassword
	 */
	private static void initDomainServiceConnection(String hostName,
			int adminPort, String domainUserName, String domainPassword) {

		// Make sure the runtime connection instance is cleared first  
		WLSUtil.runtimeConnection = null;
		domainServiceConnection = WLSUtil.getRunTimeMBeanServerConnection(
				hostName, adminPort, domainUserName, domainPassword);
	}
	
	/**
	 * Initializes the MBean Server connection for Managed Server
	 * 
	 * @param hostName
	 * @param adminPort
	 * @param domainUserName
	 * @param domainPassword
	 */
	private static void initRuntimeServiceConnection(
			String hostName, int adminPort, String domainUserName,
			String domainPassword) throws Exception {

		// Reached through the same host and admin port as the Admin Server connection.
		runtimeServiceConnection = WLSUtil
				.getManagedServerRuntimeServerConnection(hostName, adminPort,
						domainUserName, domainPassword);
	}
}
