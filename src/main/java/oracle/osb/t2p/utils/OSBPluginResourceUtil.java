package oracle.osb.t2p.utils;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.as.clone.util.DateUtil;
import oracle.as.clone.util.StringUtil;
import oracle.osb.t2p.resources.OSBPluginResourceBundle;

/**
 * This class facilitates pulling predefined resource message strings with the
 * given message ID
 */

public class OSBPluginResourceUtil {

	// Standard bad resource message suffix
	private static final String MSG_IS_NA_IN_RESOURCE_BUNDLE = " messageid " +
			" is not available in the resource bundle.\n\n";
	
	// Resource bundle base name
	private static final String OSBPluginCloningResourceBaseName = OSBPluginResourceBundle.class.getName();

	/**
	 * Creates a cloning message from the resource bundle
	 * 
	 * @param baseName
	 * @param locale
	 * @param messageID
	 * @param objects
	 * @return String
	 */
	private static String getMessage(String baseName, Locale locale,
			String messageID, Object[] objects) {
		// If mandatory values are missing, return immediately
		if (StringUtil.isEmpty(baseName) ||
				StringUtil.isEmpty(messageID) ||
				locale == null ||
				objects == null)
		{
			// The public overloads turn null objects into an empty array, so null comes back only
			// for an empty base name or id, or a null locale.
			return null;
		}
		
		// Get the correct resource bundle
		ResourceBundle cloningResource = ResourceBundle.getBundle(baseName,
				locale);
		
		// Make sure the resource bundle contains the given message ID
		if (!cloningResource.containsKey(messageID)) 
		{
			// A missing key returns a readable notice instead of the MissingResourceException that
			// getString would throw.
			return "\n\n  " + messageID + "  " + MSG_IS_NA_IN_RESOURCE_BUNDLE;
		}
		
		// Obtain the message
		String message = MessageFormat.format(cloningResource.getString(messageID),
				objects);

		// Prepend message with a timestamp and the message ID without the type
		String timeStamp = DateUtil.getCurrentTimeStamp("MMM d, yyyy HH:mm:ss"); 
		// Drops everything from the last "-", e.g. "ABC-12-X" gives "ABC-12". An id with no "-"
		// makes substring throw StringIndexOutOfBoundsException.
		String messageID_Without_type = messageID.substring(0, messageID.lastIndexOf("-")); 
		message = timeStamp + 
				" - " +
				messageID_Without_type + "  " + message;
		
		return message;
	}

	/**
	 * Creates a cloning message from the resource bundle
	 * 
	 * @param locale
	 * @param messageID
	 * @param objects
	 * @return String
	 */
	public static String getMessage(Locale locale, String messageID,
			Object[] objects) 
	{
		if(objects == null)
			objects = new Object[]{};  // a missing argument list still yields a message
		
		return getMessage(OSBPluginCloningResourceBaseName, locale,
				messageID, objects);
	}

	/**
	 * Creates a cloning message from the resource bundle
	 * 
	 * @param messageID
	 * @param objects
	 * @return String
	 */
	public static String getMessage(String messageID, Object[] objects) 
	{
		// Uses the JVM default locale, so the bundle picked depends on the host settings.
		return getMessage(Locale.getDefault(), messageID, objects);
	}

	/**
	 * Creates a cloning message from the resource bundle
	 * 
	 * @param messageID
	 * @return String
	 */
	public static String getMessage(String messageID) 
	{
		return OSBPluginResourceUtil.getMessage(messageID, null);
	}

}
