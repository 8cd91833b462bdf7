package oracle.osb.t2p.utils;

import oracle.as.t2p.utils.T2PPluginLogger;
import oracle.osb.t2p.constants.OSBPluginConstants;
import oracle.osb.t2p.resources.OSBPluginResourceBundle;

/**
 * This class handles OSB plugin tracing and diagnostics. It uses the
 * @see oracle.as.t2p.utils.T2PPluginLogger class to handle logging functionality.
 */


public class OSBPluginLoggerUtil {

	// Plugin Logger handle
	private static T2PPluginLogger logger = null;

	// Init the logger
	static {
		// Runs once when the class is loaded; every log method below relies on the logger set
		// here.
		if (logger == null) {
			logger = T2PPluginLogger.getPluginLogger();
		}
	}

	/**
	 * Log error, cause, and action message in standard string format
	 * 
	 * @param id
	 *            : int
	 */
	public static void logErrorCauseActionId(int id) {
		// Null argument arrays are allowed; getMessage replaces them with an empty array.
		logErrorCauseActionId(id, null, null, null);		
	}
	
	/**
	 * Log error, cause, and action message in standard string format
	 * 
	 * @param id
	 *            : int
	 * @param err_object
	 *            : Object[] - message params
	 * @param cause_object
	 *            : Object[] - message params
	 * @param action_object
	 *            : Object[] - message params
	 */
	public static void logErrorCauseActionId(int id, Object[] err_object,
			Object[] cause_object, Object[] action_object) {
		// One id gives three bundle keys (error, cause, action), each formatted with its own
		// arguments. A key missing from the bundle logs a "not available" notice instead of
		// throwing.
		logErrorCauseActionMessage(OSBPluginResourceUtil.getMessage(
				OSBPluginResourceBundle.generateErrorId(id), err_object),
				OSBPluginResourceUtil.getMessage(
						OSBPluginResourceBundle.generateCauseId(id),
						cause_object), OSBPluginResourceUtil
						.getMessage(
								OSBPluginResourceBundle.generateActionId(id),
								action_object));
	}

	/**
	 * Log error, cause, and action message in standard string format
	 * 
	 * @param errorMessage
	 *            : String
	 * @param causeMessage
	 *            : String
	 * @param actionMessage
	 *            : String
	 */
	public static void logErrorCauseActionMessage(String errorMessage,
			String causeMessage, String actionMessage) {
		
		// Every message from this class carries the "OSB" tag.
		logger.logErrorCauseAction(errorMessage, causeMessage, actionMessage, OSBPluginConstants.PLUGIN_COMPONENT_NAME);
	}

	/**
	 * Log the given SEVERE level message in standard string format
	 * 
	 * @param message
	 *            : String
	 */
	public static void logSevereMessage(String message) {
		
		logger.logSevere(message, OSBPluginConstants.PLUGIN_COMPONENT_NAME);
	}

	/**
	 * Log the SEVERE level message with the given resource bundle id
	 * 
	 * @param id
	 *            : int
	 */
	public static void logSevereId(int id) {
		logSevereId(id, null);
	}

	/**
	 * Log the SEVERE level message with the given resource bundle id and content
	 * 
	 * @param id
	 *            : int
	 * @param info_object
	 *            : Object[] - message params
	 */
	public static void logSevereId(int id, Object[] info_object) {
		// The id is turned into a severe-level key first, so one number can hold different texts
		// at each level.
		logSevereMessage(OSBPluginResourceUtil.getMessage(
				OSBPluginResourceBundle.generateSevereId(id), info_object));
	}

	/**
	 * Log the INFO level message with the given resource bundle id
	 * 
	 * @param id
	 *            : int
	 */
	public static void logInfoId(int id) {
		logInfoId(id, null);
	}

	/**
	 * Log the INFO level message with the given resource bundle id and content
	 * 
	 * @param id
	 *            : int
	 * @param info_object
	 *            : Object[] - message params
	 */
	public static void logInfoId(int id, Object[] info_object) {
		// Uses the info-level key for the id; the text can differ from the trace or severe text
		// for the same number.
		logInfoMessage(OSBPluginResourceUtil.getMessage(
				OSBPluginResourceBundle.generateInfoId(id), info_object));
	}

	/**
	 * Log the given INFO level message in standard string format
	 * 
	 * @param message
	 *            : String
	 */
	public static void logInfoMessage(String message) {
		
		logger.logInfo(message, OSBPluginConstants.PLUGIN_COMPONENT_NAME);
	}

	/**
	 * Log the TRACE level message with the given resource bundle id
	 * 
	 * @param id
	 *            : int
	 */
	public static void logTraceId(int id) {
		logTraceId(id, null);
	}

	/**
	 * Log the TRACE level message with the given resource bundle id and content
	 * 
	 * @param id
	 *            : int
	 * @param trace_object
	 *            : Object[] - message params
	 */
	public static void logTraceId(int id, Object[] trace_object) {
		// Uses the trace-level key; the message is built even if tracing output is off.
		logTraceMessage(OSBPluginResourceUtil.getMessage(
				OSBPluginResourceBundle.generateTraceId(id), trace_object));
	}

	/**
	 * Log the given TRACE level message in standard string format
	 * 
	 * @param message
	 *            : String
	 */
	public static void logTraceMessage(String message) {
		
		logger.logTrace(message, OSBPluginConstants.PLUGIN_COMPONENT_NAME);
	}

}
