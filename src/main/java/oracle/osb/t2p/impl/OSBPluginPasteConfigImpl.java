package oracle.osb.t2p.impl;

import oracle.as.clone.util.PasswordUtil;
import oracle.as.t2p.exceptions.FMWT2PPasteConfigException;
import oracle.as.t2p.interfaces.FMWT2PPasteConfig;
import oracle.as.t2p.model.bean.FMWT2PPasteBean;
import oracle.as.t2p.model.bean.PasteArgumentBean;
import oracle.as.t2p.model.jaxb.moveplan.MovableComponent;
import oracle.osb.t2p.constants.OSBPluginConstants;
import oracle.osb.t2p.impl.helper.OSBPluginConfigurationJarHelper;
import oracle.osb.t2p.impl.helper.OSBPluginConfigurationPlanHelper;
import oracle.osb.t2p.impl.helper.OSBPluginMovePlanHelper;
import oracle.osb.t2p.utils.OSBPluginDomainUtil;
import oracle.osb.t2p.utils.OSBPluginLoggerUtil;

/**
 * This class implements the paste config plugin for the OSB domain components, by extending the {@link FMWT2PPasteConfig}.
 */
public class OSBPluginPasteConfigImpl extends FMWT2PPasteConfig {

    //OSB information fields
    private boolean isOsbDomain = false;
    /**
     * Stays null when the move plan names no passphrase file. Both fields are set only by
     * doPasteConfigValidation, which must run first on this instance.
     */
    private String passphrase = null;

    /**
     * @see FMWT2PPasteConfig#doPasteConfigValidation
     * 
     * Checks the correctness of the input parameters 
     * 		- passphrase file parameter
     * 		- passsphrase content
     * 
     * @param fmwPasteBean  input values provided by the caller
     * @throws FMWT2PPasteConfigException  when the input parameters are not correct
     */
    public void doPasteConfigValidation(FMWT2PPasteBean fmwPasteBean) throws FMWT2PPasteConfigException {

        try {
            /**
             * Check if the domain contains the OSB admin server
             */
            isOsbDomain = OSBPluginDomainUtil.isOsbDomain();
            if (!isOsbDomain) {
                OSBPluginLoggerUtil.logInfoId(74200);
                return;
            }

            /**
             * Check the value of the 'osb.configuration.passphrase.file' property and assign it.
             */
            OSBPluginLoggerUtil.logTraceId(74449);

            // On paste the passphrase file comes from the move plan property, not from additional
            // parameters, so editing the move plan controls it.
            MovableComponent osbMovableComponent = OSBPluginMovePlanHelper.extractOSBMovableComponent(fmwPasteBean.getMovePlan());
            String configPropertyPassphraseFile = OSBPluginMovePlanHelper.extractPropertyFromMovableComponent(osbMovableComponent, OSBPluginConstants.PARAMETER_PASSPHRASE_FILE);

            /**
             * If not supplied in the move plan no passphrase is used
             */
            if (null == configPropertyPassphraseFile || "".equalsIgnoreCase(configPropertyPassphraseFile) ) {
                // Both a missing and an empty property value mean no passphrase. The copy side
                // only checks for null.
                OSBPluginLoggerUtil.logInfoId(74210, new Object[] { OSBPluginConstants.PARAMETER_PASSPHRASE_FILE });
            } else {
                OSBPluginLoggerUtil.logInfoId(74211, new Object[] { OSBPluginConstants.PARAMETER_PASSPHRASE_FILE, configPropertyPassphraseFile });

                /**
                 * Read the passphrase from the password supplied file
                 */
                OSBPluginLoggerUtil.logTraceId(74440, new Object[] { configPropertyPassphraseFile });
                // A null result counts as an invalid file and fails validation instead of
                // continuing without a passphrase.
                passphrase = PasswordUtil.extractPasswordFromFile(configPropertyPassphraseFile, null);
                if (null == passphrase) {
                    OSBPluginLoggerUtil.logSevereId(74008, new Object[] { configPropertyPassphraseFile });
                    OSBPluginLoggerUtil.logErrorCauseActionId(74903, null, new Object[] { OSBPluginConstants.PARAMETER_PASSPHRASE_FILE, configPropertyPassphraseFile },
                            new Object[] { OSBPluginConstants.PARAMETER_PASSPHRASE_FILE, configPropertyPassphraseFile });
                    throw new FMWT2PPasteConfigException("Not a valid password file: " + configPropertyPassphraseFile);
                }
            }
        } catch (FMWT2PPasteConfigException fmwPasteConfigException) {
            // Rethrown unchanged so its message is kept. Other exceptions are wrapped.
            throw fmwPasteConfigException;
        } catch (Exception exception) {
            throw new FMWT2PPasteConfigException(exception);
        }
        OSBPluginLoggerUtil.logTraceId(74450);
    }

    /**
     * @see FMWT2PPasteConfig#doPrePasteConfig
     * 
     * @param fmwPasteBean  input values provided by the caller
     * @throws FMWT2PPasteConfigException  when encounters any problems during paste config process
     */
    public void doPrePasteConfig(FMWT2PPasteBean fmwPasteBean) throws FMWT2PPasteConfigException {
        // A no-op for a non-OSB domain, like every phase after validation.
        if (!isOsbDomain) {
            return;
        }

        OSBPluginLoggerUtil.logTraceId(74451);
        OSBPluginLoggerUtil.logTraceId(74452);
    }

    /**
     * @see FMWT2PPasteConfig#doPasteConfig
     * 
     * Imports the sensitive data resources (Service Accounts, JNDI Providers, UDDIRegistry, Proxy Servers, SMTP Servers, Service Key Providers) from the sbconfig.jar 
     * using com.bea.wli.config.mbeans.ConfigMBean#importUploaded function in a session of the newly cloned domain.
     * 
     * Then the customization file is loaded and applied in another session
     * using com.bea.wli.sb.management.configuration.ALSBConfigurationMBean#customize.
     * 
     * In case of any issues during an import the session is discarded,
     * in case of success the session is committed to make the configuration active.
     * 
     * @param fmwPasteBean  input values provided by the caller
     * @throws FMWT2PPasteConfigException  when encounters any problems during paste config process
     */
    public void doPasteConfig(FMWT2PPasteBean fmwPasteBean) throws FMWT2PPasteConfigException {
        if (!isOsbDomain) {
            return;
        }

        OSBPluginLoggerUtil.logTraceId(74453);
        try {
            PasteArgumentBean pasteArgumentBean = fmwPasteBean.getPasteArgumentBean();
            // Connects to the target domain with the paste credentials.
            OSBPluginDomainUtil.initMBeanConnections(pasteArgumentBean.getDomainHostname(), pasteArgumentBean.getDomainPort(), pasteArgumentBean.getDomainAdminUsername(), pasteArgumentBean.getDomainPassword());

            /**
             * Perform the import of the sensitive data types from the sbconfig.jar in the newly cloned domain
             */
            OSBPluginLoggerUtil.logTraceId(74454);
            // The jar import commits its own session before the plan is applied in a second
            // session. A later plan failure therefore does not undo the imported resources.
            OSBPluginConfigurationJarHelper.importSensitiveDataResources(passphrase, this, pasteArgumentBean);

            /**
             * Apply the customization XML file (osb_configuration_plan.xml) 
             */
            OSBPluginLoggerUtil.logTraceId(74455);
            // Customization failures are logged and their session discarded without throwing. Only
            // a failed discard reaches the caller.
            OSBPluginConfigurationPlanHelper.importOSBConfigurationPlan(pasteArgumentBean);
        } catch (FMWT2PPasteConfigException fmwPasteConfigException) {
            OSBPluginDomainUtil.cleanupMBeanConnections();
            throw fmwPasteConfigException;
        } catch (Exception exception) {
            OSBPluginDomainUtil.cleanupMBeanConnections();
            throw new FMWT2PPasteConfigException(exception);
        } finally {
            OSBPluginDomainUtil.cleanupMBeanConnections();
        }

        OSBPluginLoggerUtil.logTraceId(74456);
    }

    /**
     * @see FMWT2PPasteConfig#doPostPasteConfig
     * 
     * @param fmwPasteBean  input values provided by the caller
     * @throws FMWT2PPasteConfigException  when encounters any problems during paste config process
     */
    public void doPostPasteConfig(FMWT2PPasteBean fmwPasteBean) throws FMWT2PPasteConfigException {
        if (!isOsbDomain) {
            return;
        }

        OSBPluginLoggerUtil.logTraceId(74457);
        OSBPluginLoggerUtil.logTraceId(74458);
    }
}
