/*
 * Supplies this plugin's message texts as a ListResourceBundle whose keys are built from a numeric
 * id and a kind suffix. The static generate* helpers build keys of the form "CLONE-<id>-<SUFFIX>",
 * and the static contents table uses those same helpers. A lookup therefore matches only when the
 * caller builds the key with the helper for the intended kind. Texts hold positional placeholders
 * such as {0} and {1}, which the code that formats the message fills in.
 */
package oracle.osb.t2p.resources;

import java.util.ListResourceBundle;

/**
 * Because this class extends ListResourceBundle, the standard ResourceBundle lookups such as
 * getString read from the table below. A key with no row throws MissingResourceException.
 */
public class OSBPluginResourceBundle extends ListResourceBundle {

	/**
	 * Returns the public static array itself rather than a copy. ListResourceBundle reads it to
	 * build its key-to-text lookup.
	 */
	@Override
	protected Object[][] getContents() {
		return contents;
	}

	/**
	 * For example, generateSevereId(74007) yields "CLONE-74007-SEVERE", the key of the message
	 * about missing configuration elements in the move plan. The id is not range-checked; any int
	 * is simply concatenated.
	 */
	public static String generateSevereId(int id) {
		return "CLONE-" + id + "-SEVERE";
	}

	/**
	 * For example, generateInfoId(74200) yields "CLONE-74200-INFO".
	 */
	public static String generateInfoId(int id) {
		return "CLONE-" + id + "-INFO";
	}

	/**
	 * Trace keys pair with texts that name the method and mark its start or end, for example
	 * "CLONE-74437-TRACE".
	 */
	public static String generateTraceId(int id) {
		return "CLONE-" + id + "-TRACE";
	}

	/**
	 * The suffix is "ERR", not "ERROR", so a key written out by hand with the full word would not
	 * be found. For example, generateErrorId(74900) yields "CLONE-74900-ERR".
	 */
	public static String generateErrorId(int id) {
		return "CLONE-" + id + "-ERR";
	}

	/**
	 * Cause and action keys reuse the error's id, so one id addresses three rows. For example,
	 * 74900 gives "-ERR", "-CAUSE" and "-ACTION" keys.
	 */
	public static String generateCauseId(int id) {
		return "CLONE-" + id + "-CAUSE";
	}

	/**
	 * For example, generateActionId(74901) yields "CLONE-74901-ACTION".
	 */
	public static String generateActionId(int id) {
		return "CLONE-" + id + "-ACTION";
	}

	/**
	 * Rows are {key, text} pairs grouped by kind: severe 74000 to 74008, info 74200 to 74211,
	 * trace 74400 to 74458, then for each of 74900 to 74903 an error, a cause and an action row.
	 * Each key appears once. The array is built during class initialization by calling the helpers
	 * above. To add a message, add a row with an unused id and the helper for its kind. The
	 * placeholders in a text must match the arguments passed with that id; for example, the 74902
	 * cause uses {0} and {1}.
	 */
	public static final Object[][] contents = {
		{generateSevereId(74000), "Exception checking for OSB application presence: {0}"},
		{generateSevereId(74001), "Exception intializing mbean connection: {0}"}, {generateSevereId(74002), "Unexcpected exception: {0}"},
		{generateSevereId(74003), "Importing of OSB resources failed: {0}"}, {generateSevereId(74004), "Discarding session: {0}"},
		{generateSevereId(74005), "Error discarding session: {0}"},
		{generateSevereId(74006), "Error creating OSB default configuration plan file"},
		{generateSevereId(74007), "OSB specific configuration elements missing from the MovePlan specified"},
		{generateSevereId(74008), "Not a valid password file: {0}"},

		{generateInfoId(74200), "Specified domain is not an OSB Domain"},
		{generateInfoId(74201), "Ignoring incorrect additionalParameter pair specified: {0}"},
		{generateInfoId(74202), "The following OSB resource types will be exported: {0}"},
		{generateInfoId(74203), "The domain has no OSB resources containing sensitive information"},
		{generateInfoId(74204), "Creating session for {0}: {1}"}, {generateInfoId(74205), "Committing session: {0}"},
		{generateInfoId(74206), "No OSB configuration plan to be applied. Configuration plan file does not exist: {0}"},
		{generateInfoId(74207), "OSB configuration plan to be applied: {0}"},
		{generateInfoId(74208),
			"additionalParameter \"{0}\" not specified by user. Exported OSB configuration file will not be passphrase protected"},
		{generateInfoId(74209), "additionalParameter \"{0}\" == {1}"},
		{generateInfoId(74210),
			"Configuration property \"{0}\" not specified by user. OSB configuration file will be imported assuming no passphrase protection"},
		{generateInfoId(74211), "configProperty \"{0}\" == {1}"},

		{generateTraceId(74400), "[OSBPluginDomainUtil.isOsbDomain] - start"},
		{generateTraceId(74401), "[OSBPluginDomainUtil.isOsbDomain] - end : return value [{0}]"},
		{generateTraceId(74402), "[OSBPluginDomainUtil.initMBeanConnections] - start"},
		{generateTraceId(74403), "initializing Domain mbean connection"},
		{generateTraceId(74404), "initializing Runtime mbean connection"},
		{generateTraceId(74405), "[OSBPluginDomainUtil.initMBeanConnections] - end"},
		{generateTraceId(74406), "[OSBPluginDomainUtil.cleanupMBeanConnections] - start"},
		{generateTraceId(74407), "closing Domain mbean connection: {0}"},
		{generateTraceId(74408), "closing Runtime mbean connection: {0}"},
		{generateTraceId(74409), "Error closing mbean connection: {0}"},
		{generateTraceId(74410), "[OSBPluginDomainUtil.cleanupMBeanConnections] - end"},
		{generateTraceId(74411), "[OSBPluginConfigurationJarHelper.exportSensitiveDataResources] - start"},
		{generateTraceId(74412), "extracting Refs to be exported for resource type: {0}"},
		{generateTraceId(74413), "exporting OSB resource configuration bytes"},
		{generateTraceId(74414), "writing configuration jar to temporary file: {0}"},
		{generateTraceId(74415), "adding configuration jar to repository at relative path \"{0}\""},
		{generateTraceId(74416), "[OSBPluginConfigurationJarHelper.exportSensitiveDataResources] - end"},
		{generateTraceId(74417), "[OSBPluginConfigurationJarHelper.importSensitiveDataResources] - start"},
		{generateTraceId(74418), "extracting configuration jar in repository from relative path \"{0}\""},
		{generateTraceId(74419), "reading the OSB configuration jar file: {0}"},
		{generateTraceId(74420), "importing OSB resource configuration bytes"},
		{generateTraceId(74421), "[OSBPluginConfigurationJarHelper.importSensitiveDataResources] - end"},
		{generateTraceId(74422), "[OSBPluginConfigurationPlanHelper.exportOSBConfigurationPlan] - start"},
		{generateTraceId(74423), "getting all OSB resource refs in the domain"},
		{generateTraceId(74424), "getting the customization plan file bytes"},
		{generateTraceId(74425), "writing configuration plan to temporary file: {0}"},
		{generateTraceId(74426), "adding configuration plan to repository at relative path \"{0}\""},
		{generateTraceId(74427), "[OSBPluginConfigurationPlanHelper.exportOSBConfigurationPlan] - end"},
		{generateTraceId(74428), "[OSBPluginConfigurationPlanHelper.importOSBConfigurationPlan] - start"},
		{generateTraceId(74429), "reading the OSB configuration plan file: {0}"},
		{generateTraceId(74430), "applying customizations"},
		{generateTraceId(74431), "[OSBPluginConfigurationPlanHelper.importOSBConfigurationPlan] - end"},
		{generateTraceId(74432), "[OSBPluginMovePlanHelper.createOSBMovableComponent] - start"},
		{generateTraceId(74433), "creating entry for property \"{0}\""},
		{generateTraceId(74434), "[OSBPluginMovePlanHelper.createOSBMovableComponent] - end"},
		{generateTraceId(74435), "[OSBPluginMovePlanHelper.extractOSBMovableComponent] - start"},
		{generateTraceId(74436), "[OSBPluginMovePlanHelper.extractOSBMovableComponent] - end"},
		{generateTraceId(74437), "[OSBPluginMovePlanHelper.extractPropertyFromMovableComponent] - start. propertyName={0}"},
		{generateTraceId(74438), "[OSBPluginMovePlanHelper.extractPropertyFromMovableComponent] - end. returning value: {0}"},
		{generateTraceId(74439), "[OSBPluginCopyConfigImpl.doCopyConfigValidation] - start"},
		{generateTraceId(74440), "extracting passphrase from: {0}"},
		{generateTraceId(74441), "[OSBPluginCopyConfigImpl.doCopyConfigValidation] - end"},
		{generateTraceId(74442), "[OSBPluginCopyConfigImpl.doCopyConfig] - start"},
		{generateTraceId(74443), "exporting OSB resources"},
		{generateTraceId(74444), "exporting OSB default configuration plan"},
		{generateTraceId(74445), "creating OSB specific move plan elements"},
		{generateTraceId(74446), "[OSBPluginCopyConfigImpl.doCopyConfig] - end"},
		{generateTraceId(74447), "[OSBPluginCopyConfigImpl.doPostCopyConfig] - start"},
		{generateTraceId(74448), "[OSBPluginCopyConfigImpl.doPostCopyConfig] - end"},
		{generateTraceId(74449), "[OSBPluginPasteConfigImpl.doPasteConfigValidation] - start"},
		{generateTraceId(74450), "[OSBPluginPasteConfigImpl.doPasteConfigValidation] - end"},
		{generateTraceId(74451), "[OSBPluginPasteConfigImpl.doPrePasteConfig] - start"},
		{generateTraceId(74452), "[OSBPluginPasteConfigImpl.doPrePasteConfig] - end"},
		{generateTraceId(74453), "[OSBPluginPasteConfigImpl.doPasteConfig] - start"},
		{generateTraceId(74454), "importing OSB resources"},
		{generateTraceId(74455), "applying OSB configuration plan"},
		{generateTraceId(74456), "[OSBPluginPasteConfigImpl.doPasteConfig] - end"},
		{generateTraceId(74457), "[OSBPluginPasteConfigImpl.doPostPasteConfig] - start"},
		{generateTraceId(74458), "[OSBPluginPasteConfigImpl.doPostPasteConfig] - end"},

		{generateErrorId(74900), "Error importing OSB resources"},
		{generateCauseId(74900), "[probable] The passphrase file specified is not same as the one specified during \"copyConfig\" operation"},
		{generateActionId(74900), "[probable] Specify the same passphrase as the one used during \"copyConfig\""},
		{generateErrorId(74901), "Error applying the OSB configuration plan: {0}"},
		{generateCauseId(74901), "The OSB configuration plan file ({0}) is not valid"},
		{generateActionId(74901), "Check the OSB configuration plan file, and apply it again using the OSB console"},
		{generateErrorId(74902), "Error getting the passphrase to export OSB resources"},
		{generateCauseId(74902), "The value specified for the additionalParameter \"{0}\" is not a password file: {1}"},
		{generateActionId(74902), "Specify a valid password file for additionalParameter \"{0}\", OR ensure that \"{1}\" is a password file, OR do not specify a value for this additionalParameter (in which case exported resources will not be passphrase protected)"},
		{generateErrorId(74903), "Error getting the passphrase to import OSB resources"},
		{generateCauseId(74903), "The value specified for the configProperty \"{0}\" is not a password file: {1}"},
		{generateActionId(74903), "Specify a valid password file for configProperty \"{0}\", OR ensure that \"{1}\" is a password file, OR do not specify a value for this configProperty (in which case resources will be imported assuming no protection)"},
	};
}
