package oracle.osb.t2p.impl.helper;

import com.bea.wli.config.Ref;
import com.bea.wli.config.customization.Customization;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.mbeans.SessionMBean;
import com.bea.wli.sb.management.configuration.ALSBConfigurationMBean;
import com.bea.wli.sb.management.configuration.ServiceConfigurationMBean;
import com.bea.wli.sb.resources.ResourceEnvValueMetadata;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Set;

import oracle.as.clone.common.CloningConstants;
import oracle.as.t2p.exceptions.FMWT2PCopyConfigException;
import oracle.as.t2p.interfaces.FMWT2PCopyConfig;
import oracle.as.t2p.model.bean.PasteArgumentBean;
import oracle.osb.t2p.constants.OSBPluginConstants;
import oracle.osb.t2p.utils.OSBPluginLoggerUtil;
import oracle.osb.t2p.utils.OSBPluginMBeanUtil;

/**
 * Static helper for the customization plan: created from the source domain on copy and applied to
 * the target domain on paste.
 */
public class OSBPluginConfigurationPlanHelper {

    /**
     * Creates a customization file listing all of the Refs of the domain and their environment values,
     * and adds it to the repository configplans/OSB directory.
     * 
     * Failures are logged and do not stop the copy process.
     * 
     * @param copyConfigImpl  the copy config plugin storing the file in the repository
     * @throws FMWT2PCopyConfigException
     */
    public static void exportOSBConfigurationPlan(FMWT2PCopyConfig copyConfigImpl) throws FMWT2PCopyConfigException {
        OSBPluginLoggerUtil.logTraceId(74422);

        ALSBConfigurationMBean alsbConfigurationMBean = OSBPluginMBeanUtil.getALSBConfigurationMBean(null);
        ServiceConfigurationMBean serviceConfigurationMBean = OSBPluginMBeanUtil.getServiceConfigurationMBean(null);
        ConfigMBean configMBean = OSBPluginMBeanUtil.getConfigMBean(null) ;
        
        // Every failure from here on is only logged. The copy continues, and the plan may then be
        // missing from the repository.
        try {
            OSBPluginLoggerUtil.logTraceId(74423);

            // Ref.DOMAIN selects every ref in the domain, so the plan covers all resources and not
            // only the sensitive types.
            Set<Ref> allRefs = alsbConfigurationMBean.getRefs(Ref.DOMAIN);
            Set<String> envValueTypes = serviceConfigurationMBean.getEnvValueTypes(ResourceEnvValueMetadata.Category.environment, false);

            /**
             * Create the customization XML file
             */
            OSBPluginLoggerUtil.logTraceId(74424);
            // The plan lists only env value types in the environment category.
            byte[] customizationFileBytes = configMBean.createCustomizationFile(allRefs, envValueTypes);

            File customizationFile = new File(CloningConstants.TEMP_LOCATION + File.separator + OSBPluginConstants.OSB_CONFIGURATION_FILE_NAME);
            // Removes any plan left under the fixed temp name by an earlier run. The result is
            // ignored.
            customizationFile.delete();

            OSBPluginLoggerUtil.logTraceId(74425, new Object[] { customizationFile.getAbsolutePath() });
            BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(customizationFile));
            try {
                os.write(customizationFileBytes);
            } finally {
                os.close();
            }

            // Add the configuration plan to the storage directory and later to the MovableComponent file specification
            String configPlanRelativeDir = "configplans" + File.separator + OSBPluginConstants.OSB_CONFIGURATION_JAR_EXPORT_DIR;
            // Stored as configplans/OSB/osb_configuration_plan.xml. Paste reads the plan from next
            // to the move plan, not from the archive.
            OSBPluginLoggerUtil.logTraceId(74426, new Object[] { configPlanRelativeDir });
            copyConfigImpl.addFileToRepository(customizationFile.getAbsolutePath(), configPlanRelativeDir);
        } catch (Exception e) {
            OSBPluginLoggerUtil.logSevereId(74006);
        } 

        OSBPluginLoggerUtil.logTraceId(74427);
    }

    /**
     * Imports the configuration plan in the cloned domain. Carries out the importing of the customized values within the targeted domain.
     * 
     * A session is utilised for the importing of the configuration file in order to provide the customized values on resources before
     * committing the state of the targeted domain. Failures during the customization are logged and the session is discarded.
     * 
     * @param pasteArgumentBean  the paste arguments
     * @throws FMWT2PCopyConfigException  when the session cannot be discarded
     */
    public static void importOSBConfigurationPlan(PasteArgumentBean pasteArgumentBean) throws FMWT2PCopyConfigException {
        OSBPluginLoggerUtil.logTraceId(74428);

        String configurationFileName = getImportOSBConfigurationFileName(pasteArgumentBean);
        File configurationFile = new File(configurationFileName);

        /**
         * Validate the existence of the passed configuration file (optional feature)
         */
        if (!configurationFile.exists()) {
            // A missing plan is not an error. Paste continues with only the jar import applied.
            OSBPluginLoggerUtil.logInfoId(74206, new Object[] { configurationFileName });
        } else {
            // The prefix differs from the jar import session, e.g.
            // "osb.t2p.plugin.configure-123456789".
            String sessionName = "osb.t2p.plugin.configure-" + System.currentTimeMillis();
            SessionMBean sessionMBean = OSBPluginMBeanUtil.getSessionMBean();
            OSBPluginLoggerUtil.logInfoId(74207, new Object[] { configurationFileName });

            try {

                /**
                 * Create a customization instance and get the configuration file content into it
                 */
                OSBPluginLoggerUtil.logTraceId(74429, new Object[] { configurationFileName });
                FileInputStream is = new FileInputStream(configurationFile);
                List<Customization> customizations;
                try {
                    // Parsed before the session is created, so a malformed file leaves no session
                    // to discard.
                    customizations = Customization.fromXML(is);
                } finally {
                    is.close();
                }

                /**
                 * Create a session for the operation to be carried out
                 */
                OSBPluginLoggerUtil.logInfoId(74204, new Object[] { "applying OSB configuration plan file", sessionName });
                sessionMBean.createSession(sessionName);

                ALSBConfigurationMBean alsbConfigurationMBean = OSBPluginMBeanUtil.getALSBConfigurationMBean(sessionName);
                
                /**
                 * Carry out the importing of the file within the session scope
                 */
                OSBPluginLoggerUtil.logTraceId(74430);
                alsbConfigurationMBean.customize(customizations);

                /**
                 * Commit the configuration (make it active)
                 */
                OSBPluginLoggerUtil.logInfoId(74205, new Object[] { sessionName });
                sessionMBean.commitSession(sessionName);
            } catch (Exception e) {
                // Logged and not rethrown, so paste continues even when customization failed. Only
                // a failed discard throws.
                OSBPluginLoggerUtil.logErrorCauseActionId(74901, new Object[] { e.getMessage()}, new Object[] { configurationFileName }, null);
                
                /**
                 * Abort (discard) the session and the corresponding modifications made on resources
                 */
                if (sessionMBean.sessionExists(sessionName)) {
                    OSBPluginLoggerUtil.logSevereId(74004,  new Object[] { sessionName });
                    try {
                        sessionMBean.discardSession(sessionName);
                    } catch (Exception ie) {
                        OSBPluginLoggerUtil.logSevereId(74005,  new Object[] { ie.getMessage() });
                        throw new FMWT2PCopyConfigException(ie);
                    }
                }
            } 
        }

        OSBPluginLoggerUtil.logTraceId(74431);
    }

    private static String getImportOSBConfigurationFileName(PasteArgumentBean pasteArgumentBean) {
        /**
         * The configuration plan file is located in the OSB directory next to the move plan
         */
        String movePlanDirPath = new File(pasteArgumentBean.getMovePlanLocation()).getParent();
        // Example: move plan /work/moveplan.xml gives /work/OSB/osb_configuration_plan.xml.
        String configurationFileName =
            movePlanDirPath + File.separator + OSBPluginConstants.OSB_CONFIGURATION_JAR_EXPORT_DIR + File.separator + OSBPluginConstants.OSB_CONFIGURATION_FILE_NAME;

        return configurationFileName;
    }
}
