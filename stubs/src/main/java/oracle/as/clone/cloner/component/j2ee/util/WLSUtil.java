// Stand-in for the cloning framework's domain helper: reads the domain home and connects to the
// stand-in server (weblogic.Server) over JMX.
package oracle.as.clone.cloner.component.j2ee.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collections;

import javax.management.MBeanServerConnection;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WLSUtil {

    // The connection of the last getRunTimeMBeanServerConnection, kept until a caller clears it
    public static MBeanServerConnection runtimeConnection = null;

    // The domain home of the running command, set by the framework
    private static String domainHome = null;

    public static void setDomainHome(String home) {
        domainHome = home;
    }

    /**
     * Tells whether config/config.xml of the domain home lists an app-deployment of that name.
     * Throws when the file cannot be read.
     */
    public static boolean isApplicationPresentInDomain(String name) throws Exception {
        File configXml = new File(domainHome, "config" + File.separator + "config.xml");
        NodeList deployments = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(configXml).getElementsByTagName("app-deployment");
        for (int i = 0; i < deployments.getLength(); i++) {
            NodeList names = ((Element) deployments.item(i)).getElementsByTagName("name");
            if (names.getLength() > 0 && name.equals(names.item(0).getTextContent().trim())) {
                return true;
            }
        }
        return false;
    }

    public static MBeanServerConnection getRunTimeMBeanServerConnection(String host, int port, String user, String password) {
        if (null == runtimeConnection) {
            try {
                runtimeConnection = connect(host, port, user, password);
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot connect to " + host + ":" + port + ": " + e.getMessage(), e);
            }
        }
        return runtimeConnection;
    }

    // The stand-in domain has one server, so the managed server is reached at the same address.
    public static MBeanServerConnection getManagedServerRuntimeServerConnection(String host, int port, String user, String password) throws Exception {
        return connect(host, port, user, password);
    }

    private static MBeanServerConnection connect(String host, int port, String user, String password) throws IOException {
        JMXServiceURL url = new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + host + ":" + port + "/jmxrmi");
        return JMXConnectorFactory.connect(url, Collections.singletonMap(JMXConnector.CREDENTIALS, new String[] { user, password }))
                .getMBeanServerConnection();
    }
}
