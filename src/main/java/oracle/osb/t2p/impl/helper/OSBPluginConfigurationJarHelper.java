package oracle.osb.t2p.impl.helper;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.importexport.ImportResult;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.mbeans.SessionMBean;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.sb.management.configuration.ALSBConfigurationMBean;
import com.bea.wli.sb.management.query.JndiProviderQuery;
import com.bea.wli.sb.management.query.ProxyServerQuery;
import com.bea.wli.sb.management.query.ServiceAccountQuery;
import com.bea.wli.sb.management.query.ServiceKeyProviderQuery;
import com.bea.wli.sb.management.query.SmtpServerQuery;
import com.bea.wli.sb.management.query.UDDIRegistryEntryQuery;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.as.clone.common.CloningConstants;
import oracle.as.t2p.exceptions.FMWT2PCopyConfigException;
import oracle.as.t2p.interfaces.FMWT2PCopyConfig;
import oracle.as.t2p.interfaces.FMWT2PPasteConfig;
import oracle.as.t2p.model.bean.PasteArgumentBean;
import oracle.osb.t2p.constants.OSBPluginConstants;
import oracle.osb.t2p.utils.OSBPluginLoggerUtil;
import oracle.osb.t2p.utils.OSBPluginMBeanUtil;

/**
 * Static helper for both directions: writing sbconfig.jar into the repository on copy, and
 * importing it back on paste.
 */
public class OSBPluginConfigurationJarHelper {

    /**
     * All the exportable resources resource queries (sensitive data resources)
     */
    private static final ResourceQuery[] exportedResourceQueries =
        new ResourceQuery[] { new ServiceAccountQuery(), new JndiProviderQuery(), new UDDIRegistryEntryQuery(), new ProxyServerQuery(), new SmtpServerQuery(), new ServiceKeyProviderQuery() };

    /**
     * Exports the sensitive data resources of the domain into an encrypted configuration jar
     * and adds it to the repository.
     * 
     * @param passphrase  the passphrase used to encrypt the sensitive data
     * @param copyConfigImpl  the copy config plugin storing the jar in the repository
     * @throws FMWT2PCopyConfigException  when the resources cannot be exported
     */
    public static void exportSensitiveDataResources(String passphrase, FMWT2PCopyConfig copyConfigImpl) throws FMWT2PCopyConfigException {
        OSBPluginLoggerUtil.logTraceId(74411);

        ALSBConfigurationMBean alsbConfigMBean = OSBPluginMBeanUtil.getALSBConfigurationMBean(null);

        List<String> exportedResourceTypes = new ArrayList<String>();
        for (ResourceQuery query : exportedResourceQueries) {
            exportedResourceTypes.add(query.getTypeId());
        }
        OSBPluginLoggerUtil.logInfoId(74202, new Object[] { exportedResourceTypes });

        /**
         * Get all OSB sensitive data resources
         */
        Set<Ref> sensitiveDataResourceRefs = new HashSet<Ref>();
        // A NotFoundException for any single type aborts the whole export.
        for (ResourceQuery query : exportedResourceQueries) {
            try {
                OSBPluginLoggerUtil.logTraceId(74412, new Object[] { query.getTypeId() });
                Set<Ref> refsToAdd = alsbConfigMBean.getRefs(query);
                sensitiveDataResourceRefs.addAll(refsToAdd);
            } catch (NotFoundException e) {
                OSBPluginLoggerUtil.logSevereId(74002, new Object[] { e.getMessage() });
                throw new FMWT2PCopyConfigException(e);
            }
        } 

        /**
         * Export all of the Sensitive Data Resources to the jar file
         */
        if( 0 == sensitiveDataResourceRefs.size()){
            /**
             * No Sensitive Data Resources found
             */
            OSBPluginLoggerUtil.logInfoId(74203);
        } else {
            /**
             * Create an encrypted configuration jar file with OSB sensitive data (e.g credentials)
             */
            try {
                OSBPluginLoggerUtil.logTraceId(74413);
                // The passphrase may be null here when validation found no passphrase file.
                byte[] configBytes = alsbConfigMBean.export(sensitiveDataResourceRefs, false, passphrase);
                File configJarFile = new File(CloningConstants.TEMP_LOCATION + File.separator + OSBPluginConstants.OSB_CONFIGURATION_JAR_NAME);
                // Removes any file left under the fixed temp name by an earlier run. The boolean
                // result is ignored, so a missing file is fine.
                configJarFile.delete();
    
                OSBPluginLoggerUtil.logTraceId(74414, new Object[] { configJarFile.getAbsolutePath() } );
                BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(configJarFile));
                try {
                    os.write(configBytes);
                } finally {
                    os.close();
                }
    
                // Add the configuration jar to the storage directory and later to the MovableComponent file specification
                OSBPluginLoggerUtil.logTraceId(74415, new Object[] { OSBPluginConstants.OSB_CONFIGURATION_JAR_EXPORT_DIR });
                // Paste extracts the jar by this same directory and file name, so the constants
                // must match on both sides.
                copyConfigImpl.addFileToRepository(configJarFile.getAbsolutePath(), OSBPluginConstants.OSB_CONFIGURATION_JAR_EXPORT_DIR);
            } catch (Exception e) {
                OSBPluginLoggerUtil.logSevereId(74002, new Object[] { e.getMessage() });
                throw new FMWT2PCopyConfigException(e);
            }
        } 
        
        OSBPluginLoggerUtil.logTraceId(74416);
    }

    /**
     * Extracts the configuration jar (sbconfig.jar) from the archive and imports its resources
     * into the domain within a new session.
     * 
     * @param passphrase  the passphrase used to decrypt the sensitive data
     * @param pasteConfigImpl  the paste config plugin extracting the jar from the archive
     * @param pasteArgumentBean  the paste arguments
     * @throws Exception  when the resources cannot be imported
     */
    public static void importSensitiveDataResources(String passphrase, FMWT2PPasteConfig pasteConfigImpl, PasteArgumentBean pasteArgumentBean) throws Exception {
        OSBPluginLoggerUtil.logTraceId(74417);

        // The timestamp suffix separates runs, e.g. "osb.t2p.plugin.import-123456789". Two calls
        // in the same millisecond would get the same name.
        String sessionName = "osb.t2p.plugin.import-" + System.currentTimeMillis();
        SessionMBean sessionMBean = OSBPluginMBeanUtil.getSessionMBean();
        try {

            /**
             * Extract the OSB configuration jar in a temporary directory (CloningConstants.TEMP_LOCATION)
             */

            OSBPluginLoggerUtil.logTraceId(74418, new Object[] { OSBPluginConstants.OSB_CONFIGURATION_JAR_EXPORT_DIR });
            String extractedConfigurationFileName = pasteConfigImpl.extractFileFromRepository(pasteArgumentBean.getArchiveLocation(),
                  OSBPluginConstants.OSB_CONFIGURATION_JAR_EXPORT_DIR, OSBPluginConstants.OSB_CONFIGURATION_JAR_NAME, CloningConstants.TEMP_LOCATION);
            
            /**
             * Validate the existence of the configuration jar (optional feature)
             */
            if (null == extractedConfigurationFileName) {
                // A null name means the archive holds no jar, for example when copy found no
                // sensitive resources. The import is skipped without error.
                OSBPluginLoggerUtil.logInfoId(74203);
            } else {

                OSBPluginLoggerUtil.logTraceId(74419, new Object[] { extractedConfigurationFileName});
                File extractedConfigurationFile = new File(extractedConfigurationFileName);
                int extractedConfigurationFileLength = (int) extractedConfigurationFile.length();

                // The whole jar is read into memory before any session exists.
                byte[] jarBytes = new byte[extractedConfigurationFileLength];
                FileInputStream is = new FileInputStream(extractedConfigurationFile);
                try {
                    is.read(jarBytes);
                } finally {
                    is.close();
                }
                
                /**
                 * Create a session for the operation
                 */
                OSBPluginLoggerUtil.logInfoId(74204, new Object[] { "importing OSB configuration jar", sessionName });
                // The session is created only after the jar is read. A read failure therefore
                // leaves no session, which is why the catch checks sessionExists.
                sessionMBean.createSession(sessionName);
                OSBPluginLoggerUtil.logTraceId(74420);
    
                /**
                 * Import of resources in the newly cloned domain within the session scope
                 */
                ConfigMBean configMBean = OSBPluginMBeanUtil.getConfigMBean(sessionName);
                configMBean.uploadJarFile(jarBytes);
                ImportResult importResult = configMBean.importUploaded(null, false, false, passphrase);
    
                // A single failed entry fails the whole import, and the catch below discards the
                // session.
                if (0 != importResult.getFailed().size()) {
                    OSBPluginLoggerUtil.logErrorCauseActionId(74900);
                    throw new Exception("Importing of OSB resources failed");
                }
    
                /**
                 * Commit of the configuration (make it active)
                 */
                OSBPluginLoggerUtil.logInfoId(74205, new Object[] { sessionName });
                sessionMBean.commitSession(sessionName);
            }
        } catch (Exception e) {
            OSBPluginLoggerUtil.logSevereId(74003, new Object[] { e.getMessage()});
            
            /**
             * Abort (discard) of the session and the corresponding modifications made on resources
             */
            if (sessionMBean.sessionExists(sessionName)) {
                // Discards only a session this call managed to create. If the discard itself
                // fails, that exception is thrown instead of the original one.
                OSBPluginLoggerUtil.logSevereId(74004,  new Object[] { sessionName });
                try {
                    sessionMBean.discardSession(sessionName);
                } catch (Exception ie) {
                    OSBPluginLoggerUtil.logSevereId(74005,  new Object[] { ie.getMessage() });
                    throw ie;
                }
            }
            // After the discard, the original failure is passed on to the paste config.
            throw e;
        } 
        
        OSBPluginLoggerUtil.logTraceId(74421);
    }
}
