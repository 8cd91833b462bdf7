// Stand-in for the server of a domain: loads DOMAIN_HOME/osb/ (one resource a file, PATH.TYPE,
// holding its values as properties), serves the service bus MBeans over JMX on loopback and writes
// osb/ back at each commit. No credentials are checked.
package weblogic;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnectorServer;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.customization.Customization;
import com.bea.wli.config.mbeans.Config;
import com.bea.wli.config.mbeans.Session;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.sb.management.configuration.ALSBConfigurationMBean;
import com.bea.wli.sb.management.configuration.ServiceConfigurationMBean;
import com.bea.wli.sb.resources.management.ResourceMBean;

import weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean;

public class Server {

    public static final String APPLICATION = "XBus Kernel";

    // The first entry of an exported jar whose resources are encrypted with a passphrase
    public static final String PROTECTED_ENTRY = "META-INF/passphrase-protected";

    private final File osbDir;
    private final MBeanServer mbeanServer = MBeanServerFactory.newMBeanServer();
    private Map<Ref, Properties> core;
    private final Map<String, Map<Ref, Properties>> sessions = new HashMap<String, Map<Ref, Properties>>();
    private Registry registry;
    private JMXConnectorServer connectorServer;

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: weblogic.Server DOMAIN_HOME PORT");
            System.exit(2);
        }
        new Server(args[0]).start(Integer.parseInt(args[1]));
        System.out.println("listening on " + args[1]);
        Thread.currentThread().join();
    }

    public Server(String domainHome) throws IOException {
        osbDir = new File(domainHome, "osb");
        core = new HashMap<Ref, Properties>();
        if (osbDir.isDirectory()) {
            try (Stream<Path> files = Files.walk(osbDir.toPath())) {
                for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Properties values = new Properties();
                    try (InputStream in = Files.newInputStream(file)) {
                        values.load(in);
                    }
                    core.put(Ref.parse(osbDir.toPath().relativize(file).toString().replace(File.separatorChar, '/')), values);
                }
            }
        }
    }

    // Serves JMX at service:jmx:rmi:///jndi/rmi://localhost:PORT/jmxrmi
    public void start(int port) throws Exception {
        System.setProperty("java.rmi.server.hostname", "localhost");
        RMIServerSocketFactory loopback = p -> new ServerSocket(p, 0, InetAddress.getLoopbackAddress());
        registry = LocateRegistry.createRegistry(port, null, loopback);
        // The location argument is ignored in this stub, while WebLogic's findService uses it to
        // choose the server whose MBean server is searched.
        DomainRuntimeServiceMBean domainRuntimeService = (name, type, location) -> {
            ObjectName objectName = ResourceMBean.getObjectName(name, type, null);
            return mbeanServer.isRegistered(objectName) ? objectName : null;
        };
        mbeanServer.registerMBean(new StandardMBean(domainRuntimeService, DomainRuntimeServiceMBean.class),
                new ObjectName(DomainRuntimeServiceMBean.OBJECT_NAME));
        ServiceConfigurationMBean serviceConfiguration = (category, includeNonSimple) -> new HashSet<String>(category.getValueTypes());
        mbeanServer.registerMBean(new StandardMBean(serviceConfiguration, ServiceConfigurationMBean.class),
                ResourceMBean.getObjectName("ServiceConfiguration", ServiceConfigurationMBean.TYPE, null));
        mbeanServer.registerMBean(new Session(this), Session.computeObjectName(APPLICATION));
        registerMBeans(null);
        connectorServer = JMXConnectorServerFactory.newJMXConnectorServer(new JMXServiceURL("service:jmx:rmi:///jndi/rmi://localhost:" + port + "/jmxrmi"),
                Map.of(RMIConnectorServer.RMI_SERVER_SOCKET_FACTORY_ATTRIBUTE, loopback), mbeanServer);
        connectorServer.start();
    }

    public void stop() throws IOException {
        connectorServer.stop();
        UnicastRemoteObject.unexportObject(registry, true);
    }

    // The resources of a session, or of the core when session is null; null for no such session
    public Map<Ref, Properties> resources(String session) {
        return null == session ? core : sessions.get(session);
    }

    // A copy of the core resources, with its own ALSBConfiguration and Config
    public void createSession(String session) throws Exception {
        Map<Ref, Properties> copy = new HashMap<Ref, Properties>();
        for (Map.Entry<Ref, Properties> resource : core.entrySet()) {
            Properties values = new Properties();
            values.putAll(resource.getValue());
            copy.put(resource.getKey(), values);
        }
        sessions.put(session, copy);
        registerMBeans(session);
    }

    // Drops the session and its MBeans; on commit it becomes the core and is written to osb/
    public void endSession(String session, boolean commit) throws Exception {
        Map<Ref, Properties> resources = sessions.remove(session);
        mbeanServer.unregisterMBean(alsbConfigurationName(session));
        mbeanServer.unregisterMBean(Config.computeObjectName(APPLICATION, session));
        if (commit) {
            core = resources;
            for (Map.Entry<Ref, Properties> resource : core.entrySet()) {
                File file = new File(osbDir, resource.getKey().toString());
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    resource.getValue().store(out, null);
                }
            }
        }
    }

    // AES-GCM with a key from the passphrase's SHA-256; the random IV leads the encrypted bytes
    public static byte[] crypt(boolean encrypt, String passphrase, byte[] data) throws GeneralSecurityException {
        if (null == passphrase) {
            throw new GeneralSecurityException("No passphrase");
        }
        SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(passphrase.getBytes(StandardCharsets.UTF_8)), "AES");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        if (!encrypt) {
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, data, 0, 12));
            return cipher.doFinal(data, 12, data.length - 12);
        }
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(data);
        byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return out;
    }

    private void registerMBeans(String session) throws Exception {
        mbeanServer.registerMBean(new StandardMBean(new ALSBConfiguration(session), ALSBConfigurationMBean.class), alsbConfigurationName(session));
        mbeanServer.registerMBean(new Config(this, session), Config.computeObjectName(APPLICATION, session));
    }

    private static ObjectName alsbConfigurationName(String session) {
        return ResourceMBean.getObjectName(null == session ? "ALSBConfiguration" : "ALSBConfiguration." + session, ALSBConfigurationMBean.TYPE, null);
    }

    // The service bus configuration of the core, or of a session
    private class ALSBConfiguration implements ALSBConfigurationMBean {

        private final String session;

        ALSBConfiguration(String session) {
            this.session = session;
        }

        public Set<Ref> getRefs(ResourceQuery query) {
            return resources(session).keySet().stream().filter(ref -> ref.getTypeId().equals(query.getTypeId())).collect(Collectors.toSet());
        }

        public Set<Ref> getRefs(Ref root) {
            return resources(session).keySet().stream().filter(ref -> ref.isUnder(root)).collect(Collectors.toSet());
        }

        /**
         * includeDependencies is ignored in this stub, so only the given refs go into the jar,
         * while the service bus export, when it is true, also adds the resources those refs depend
         * on.
         */
        public byte[] export(Collection<Ref> refs, boolean includeDependencies, String passphrase) throws Exception {
            ByteArrayOutputStream jar = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(jar)) {
                if (null != passphrase) {
                    zip.putNextEntry(new ZipEntry(PROTECTED_ENTRY));
                }
                for (Ref ref : refs) {
                    ByteArrayOutputStream values = new ByteArrayOutputStream();
                    resources(session).get(ref).store(values, null);
                    zip.putNextEntry(new ZipEntry(ref.toString()));
                    zip.write(null == passphrase ? values.toByteArray() : crypt(true, passphrase, values.toByteArray()));
                }
            }
            return jar.toByteArray();
        }

        public void customize(List<Customization> customizations) throws NotFoundException {
            for (Customization customization : customizations) {
                Properties values = resources(session).get(customization.getRef());
                if (null == values) {
                    throw new NotFoundException("No such resource: " + customization.getRef());
                }
                values.putAll(customization.getEnvValues());
            }
        }
    }
}
