package oracle.osb.t2p.impl;

import java.util.ArrayList;
import java.util.List;

import oracle.as.clone.util.PasswordUtil;
import oracle.as.t2p.exceptions.FMWT2PCopyConfigException;
import oracle.as.t2p.interfaces.FMWT2PCopyConfig;
import oracle.as.t2p.model.bean.CopyArgumentBean;
import oracle.as.t2p.model.bean.FMWT2PCopyBean;
import oracle.as.t2p.model.jaxb.moveplan.MovableComponent;
import oracle.osb.t2p.constants.OSBPluginConstants;
import oracle.osb.t2p.impl.helper.OSBPluginConfigurationJarHelper;
import oracle.osb.t2p.impl.helper.OSBPluginConfigurationPlanHelper;
import oracle.osb.t2p.impl.helper.OSBPluginMovePlanHelper;
import oracle.osb.t2p.utils.OSBPluginAdditionalParamsUtil;
import oracle.osb.t2p.utils.OSBPluginDomainUtil;
import oracle.osb.t2p.utils.OSBPluginLoggerUtil;

/**
 * This class implements the copy config plugin for the OSB domain components, by extending the {@link FMWT2PCopyConfig}.
 */
public class OSBPluginCopyConfigImpl extends FMWT2PCopyConfig {

    //OSB information fields
    private boolean isOsbDomain = false;
    /**
     * Stays null when no passphrase file is given, and the export then receives null. Both fields
     * are set only by doCopyConfigValidation, so the later phases depend on it having run first on
     * this instance.
     */
    private String passphrase = null;

    /**
     * @see FMWT2PCopyConfig#doCopyConfigValidation
     * 
     * Checks the correctness of the input parameters 
     * 		- passphrase file parameter
     * 		- passsphrase content
     * 
     * @param fmwt2pCopyBean  input values provided by the caller
     * @throws FMWT2PCopyConfigException  when the input parameters are not correct
     */
    public void doCopyConfigValidation(FMWT2PCopyBean fmwt2pCopyBean) throws FMWT2PCopyConfigException {
        try {

            /**
             * Check if to be copied domain contains the OSB admin server
             */
            isOsbDomain = OSBPluginDomainUtil.isOsbDomain();
            // The flag stays false for a non-OSB domain, which turns every later phase of this
            // instance into a no-op.
            if (!isOsbDomain) {
                OSBPluginLoggerUtil.logInfoId(74200);
                return;
            }

            /**
             * Check the value of the 'osb.configuration.passphrase.file' parameter and assign it.
             */
            OSBPluginLoggerUtil.logTraceId(74439);

            // The passphrase file comes from the free-form additional parameters string. A null
            // result means the parameter is absent, which is allowed.
            String additionalParams = fmwt2pCopyBean.getCopyArgumentBean().getAdditionalParameters();
            String additionalParamPassphraseFile =
                OSBPluginAdditionalParamsUtil.extractAdditionalParam(additionalParams, OSBPluginConstants.PARAMETER_PASSPHRASE_FILE);

            /**
             * If not supplied as additional parameter no passphrase is used
             */
            if (null == additionalParamPassphraseFile) {
                OSBPluginLoggerUtil.logInfoId(74208, new Object[] { OSBPluginConstants.PARAMETER_PASSPHRASE_FILE });
            } else {
                OSBPluginLoggerUtil.logInfoId(74209, new Object[] { OSBPluginConstants.PARAMETER_PASSPHRASE_FILE, additionalParamPassphraseFile });

                /**
                 * Read the passphrase from the password supplied file
                 */
                OSBPluginLoggerUtil.logTraceId(74440, new Object[] { additionalParamPassphraseFile });
                // A null result counts as an invalid file. A file that is named but unusable fails
                // validation rather than quietly falling back to no passphrase.
                passphrase = PasswordUtil.extractPasswordFromFile(additionalParamPassphraseFile, null);
                if (null == passphrase) {
                    OSBPluginLoggerUtil.logSevereId(74008, new Object[] { additionalParamPassphraseFile });
                    OSBPluginLoggerUtil.logErrorCauseActionId(74902, null, new Object[] { OSBPluginConstants.PARAMETER_PASSPHRASE_FILE, additionalParamPassphraseFile },
                            new Object[] { OSBPluginConstants.PARAMETER_PASSPHRASE_FILE, additionalParamPassphraseFile });
                    throw new FMWT2PCopyConfigException("Not a valid password file: " + additionalParamPassphraseFile);
                }
            }
        } catch (FMWT2PCopyConfigException fmwCopyConfigException) {
            // Rethrown unchanged so its message is kept. Any other exception is wrapped as a copy
            // config exception.
            throw fmwCopyConfigException;
        } catch (Exception exception) {
            throw new FMWT2PCopyConfigException(exception);
        }
        OSBPluginLoggerUtil.logTraceId(74441);
    }

    /**
     * @see FMWT2PCopyConfig#doCopyConfig
     * 
     * Exports the sensitive data resources (Service Accounts, JNDI Providers, UDDIRegistry, Proxy Servers, SMTP Servers, Service Key Providers) in the sbconfig.jar 
     * using {@link com.bea.wli.sb.management.configuration.ALSBConfigurationMBean#export} function
     * 
     * Sensitive data within the sbconfig.jar is encrypted with the user-provided passphrase.
     * 
     * Finally a customization file listing all the Ref entries of the domain along with the associated environment values is 
     * created by the {@link com.bea.wli.config.mbeans.ConfigMBean#createCustomizationFile} operation and stored as
     * configplans/OSB/osb_configuration_plan.xml in the repository.
     * 
     * @param fmwt2pCopyBean  input values provided by the caller
     * @throws FMWT2PCopyConfigException  when encounters any problems during copy config process
     */
    public List<MovableComponent> doCopyConfig(FMWT2PCopyBean fmwt2pCopyBean) throws FMWT2PCopyConfigException {
        if (!isOsbDomain) {
            // Returns null, not an empty list, for a non-OSB domain, so callers must accept null.
            return null;
        }

        OSBPluginLoggerUtil.logTraceId(74442);

        List<MovableComponent> moveableComponentList = null;
        try {
            CopyArgumentBean copyArgumentBean = fmwt2pCopyBean.getCopyArgumentBean();
            // Opened here and closed in the finally block, on success and on every failure.
            OSBPluginDomainUtil.initMBeanConnections(copyArgumentBean.getDomainHostname(), copyArgumentBean.getDomainPort(), copyArgumentBean.getDomainAdminUsername(), copyArgumentBean.getDomainPassword());

            /**
             * Perform the export operation of specific sensitive data types to an encrypted jar file (sbconfig.jar)
             * This jar file is stored into the repository OSB directory (@see OSBPluginConstants.OSB_CONFIGURATION_JAR_EXPORT_DIR). 
             */
            OSBPluginLoggerUtil.logTraceId(74443);
            // The jar export runs first and any failure in it aborts the copy. Failures while
            // exporting the plan are only logged, so a copy can finish without a plan.
            OSBPluginConfigurationJarHelper.exportSensitiveDataResources(passphrase, this);

            /**
             * Perform the generation of the customization XML file (osb_configuration_plan.xml)
             * This file is stored into the repository configplans/OSB directory.
             */
            OSBPluginLoggerUtil.logTraceId(74444);
            OSBPluginConfigurationPlanHelper.exportOSBConfigurationPlan(this);

            /**
             * Setup the component metadata and the additional plugin properties
             */
            OSBPluginLoggerUtil.logTraceId(74445);
            moveableComponentList = new ArrayList<MovableComponent>();
            // The list always holds exactly one OSB component when the copy succeeds.
            moveableComponentList.add(OSBPluginMovePlanHelper.createOSBMovableComponent());

        } catch (FMWT2PCopyConfigException fmwCopyConfigException) {
            throw fmwCopyConfigException;
        } catch (Exception exception) {
            throw new FMWT2PCopyConfigException(exception);
        } finally {
            OSBPluginDomainUtil.cleanupMBeanConnections();
        }

        OSBPluginLoggerUtil.logTraceId(74446);
        return moveableComponentList;
    }

    /**
     * @see FMWT2PCopyConfig#doPostCopyConfig
     * 
     * @param fmwt2pCopyBean  input values provided by the caller
     * @throws FMWT2PCopyConfigException  when encounters any problems during copy config process
     */
    public void doPostCopyConfig(FMWT2PCopyBean fmwt2pCopyBean) throws FMWT2PCopyConfigException {
        if (!isOsbDomain) {
            return;
        }

        OSBPluginLoggerUtil.logTraceId(74447);
        OSBPluginLoggerUtil.logTraceId(74448);
    }
}
