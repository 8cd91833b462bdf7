// Stand-in for the server's configuration MBean: writes customization plans and imports jars.
package com.bea.wli.config.mbeans;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.management.ObjectName;

import com.bea.wli.config.Ref;
import com.bea.wli.config.customization.Customization;
import com.bea.wli.config.importexport.ImportResult;
import com.bea.wli.sb.resources.management.ResourceMBean;

import weblogic.Server;

public class Config implements ConfigMBean {

    private final Server server;
    private final String session;
    private byte[] uploaded;

    // The core's Config when session is null
    public Config(Server server, String session) {
        this.server = server;
        this.session = session;
    }

    public static ObjectName computeObjectName(String application, String session) {
        return ResourceMBean.getObjectName(application, ConfigMBean.class.getName(), session);
    }

    public byte[] createCustomizationFile(Set<Ref> refs, Set<String> envValueTypes) throws Exception {
        List<Customization> customizations = new ArrayList<Customization>();
        for (Ref ref : refs.stream().sorted(Comparator.comparing(Ref::toString)).toArray(Ref[]::new)) {
            Properties values = server.resources(session).get(ref);
            Map<String, String> envValues = new TreeMap<String, String>();
            for (String name : values.stringPropertyNames()) {
                if (envValueTypes.contains(name)) {
                    envValues.put(name, values.getProperty(name));
                }
            }
            customizations.add(new Customization(ref, envValues));
        }
        return Customization.toXML(customizations);
    }

    public void uploadJarFile(byte[] bytes) {
        uploaded = bytes;
    }

    // Imports every resource of the uploaded jar; the arguments before the passphrase are not used
    public ImportResult importUploaded(Collection<Ref> refs, boolean includeDependencies, boolean preserveEnvValues, String passphrase) throws Exception {
        List<Ref> failed = new ArrayList<Ref>();
        boolean isProtected = false;
        try (ZipInputStream jar = new ZipInputStream(new ByteArrayInputStream(uploaded))) {
            for (ZipEntry entry = jar.getNextEntry(); null != entry; entry = jar.getNextEntry()) {
                if (entry.getName().equals(Server.PROTECTED_ENTRY)) {
                    isProtected = true;
                    continue;
                }
                Ref ref = Ref.parse(entry.getName());
                byte[] bytes = jar.readAllBytes();
                try {
                    Properties values = new Properties();
                    values.load(new ByteArrayInputStream(isProtected ? Server.crypt(false, passphrase, bytes) : bytes));
                    server.resources(session).put(ref, values);
                } catch (GeneralSecurityException e) {
                    failed.add(ref);
                }
            }
        }
        return new ImportResult(failed);
    }
}
