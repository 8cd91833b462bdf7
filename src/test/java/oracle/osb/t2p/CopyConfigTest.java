/*
 * Tests the copyConfig command against a source domain whose osb folder holds the resources in
 * SOURCE_RESOURCES, with a server started on that domain. Each test runs the command, then checks
 * the thrown field, the captured log, and the archive it wrote: OSB/sbconfig.jar, the OSB
 * customization plan and the move plan. The jar helper reads every jar entry in name order, so a
 * whole key list can be compared as one string.
 */
package oracle.osb.t2p;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.as.t2p.exceptions.FMWT2PCopyConfigException;

import org.junit.jupiter.api.Test;

public class CopyConfigTest extends T2PTestSupport {

    /**
     * Pairs of "PATH.TYPE" and properties text; the escaped space makes the key "Service URI". The
     * two ServiceAccount resources and the SMTPServer are the ones the tests expect in the jar.
     * The two services are expected only in the plan. PasteConfigTest reuses this array as its
     * source domain.
     */
    static final String[] SOURCE_RESOURCES = {
        "default/DBAccount.ServiceAccount", "username=scott\npassword=tiger\n",
        "default/MQAccount.ServiceAccount", "username=mq\npassword=queue\n",
        "default/Mail.SMTPServer", "host=smtp.test\n",
        "default/OrderService.BusinessService", "Service\\ URI=http://test-host/orders\n",
        "default/OrderProxy.ProxyService", "Service\\ URI=/orders\n" };

    // Entry name to its text
    static Map<String, String> jar(File archive) throws IOException {
        Map<String, String> entries = new TreeMap<String, String>();
        try (ZipFile zip = new ZipFile(new File(archive, "OSB/sbconfig.jar"))) {
            for (ZipEntry entry : zip.stream().toArray(ZipEntry[]::new)) {
                // ISO-8859-1 maps each byte to one char, so encrypted entries decode without error
                // and plain entries stay readable for the contains checks.
                entries.put(entry.getName(), new String(zip.getInputStream(entry).readAllBytes(), "ISO-8859-1"));
            }
        }
        return entries;
    }

    /**
     * Builds a fresh source domain, serves it and runs copyConfig; a null additionalParameters
     * leaves out the last argument.
     */
    String copy(File archive, String additionalParameters) throws Exception {
        File home = osbDomain("source", SOURCE_RESOURCES);
        return t2p("copyConfig", home, serve(home), archive, additionalParameters);
    }

    @Test
    void copiesSensitiveResourcesUnderPassphraseAndPlansEveryResource() throws Exception {
        File archive = new File(dir, "archive");
        File passphrase = write(new File(dir, "pass.txt"), "s3cret\n");
        copy(archive, "osb.configuration.passphrase.file=" + passphrase);

        assertNull(thrown);
        Map<String, String> jar = jar(archive);
        // Only the protection marker and the three sensitive resources are expected; the business
        // and proxy services are absent from the jar.
        assertEquals("[META-INF/passphrase-protected, default/DBAccount.ServiceAccount, default/MQAccount.ServiceAccount, default/Mail.SMTPServer]",
                jar.keySet().toString());
        // Under a passphrase the entry is encrypted, so the plain password text must not appear.
        assertFalse(jar.get("default/DBAccount.ServiceAccount").contains("tiger"));
        String plan = read(new File(archive, "configplans/OSB/osb_configuration_plan.xml"));
        assertTrue(plan.contains("<customization path=\"default/OrderService\" type=\"BusinessService\">\n"
                + "        <envValue name=\"Service URI\">http://test-host/orders</envValue>"), plan);
        assertTrue(plan.contains("<envValue name=\"Service URI\">/orders</envValue>"), plan);
        // Collapsing the whitespace between tags lets the checks below match whatever the
        // indentation is.
        String movePlan = read(new File(archive, "configplans/moveplan.xml")).replaceAll(">\\s+<", "><");
        assertTrue(movePlan.contains("<componentName>source</componentName><componentType>J2EEDomain</componentType>"
                + "<movableComponent><componentName>OSB</componentName><componentType>OSB</componentType>"), movePlan);
        // The passphrase path given at copy time is not carried into the move plan; the value is
        // expected to be left empty.
        assertTrue(movePlan.contains("<name>osb.configuration.passphrase.file</name><description>The file containing the passphrase for importing OSB resources</description><value></value>"), movePlan);
    }

    @Test
    void withoutPassphraseParameterTheJarIsNotProtected() throws Exception {
        File archive = new File(dir, "archive");
        String log = copy(archive, null);

        assertTrue(log.contains("CLONE-74208"), log);
        Map<String, String> jar = jar(archive);
        assertFalse(jar.containsKey("META-INF/passphrase-protected"));
        assertTrue(jar.get("default/DBAccount.ServiceAccount").contains("password=tiger"));
    }

    @Test
    void aMalformedParameterIsSkippedAndThePassphraseStillUsed() throws Exception {
        File archive = new File(dir, "archive");
        File passphrase = write(new File(dir, "pass.txt"), "s3cret\n");
        // "a=b=c" has two '=' signs, so it is reported and skipped, while the pair after the comma
        // is still applied.
        String log = copy(archive, "a=b=c,osb.configuration.passphrase.file=" + passphrase);

        assertTrue(log.contains("CLONE-74201  Ignoring incorrect additionalParameter pair specified: a=b=c"), log);
        assertTrue(jar(archive).containsKey("META-INF/passphrase-protected"));
    }

    @Test
    void aPassphraseFileThatIsNoPasswordFileFailsTheCopy() throws Exception {
        File archive = new File(dir, "archive");
        // missing.txt is never written.
        String log = copy(archive, "osb.configuration.passphrase.file=" + new File(dir, "missing.txt"));

        assertInstanceOf(FMWT2PCopyConfigException.class, thrown);
        assertTrue(log.contains("CLONE-74008") && log.contains("CLONE-74902"), log);
        // A failed copy must leave no OSB folder in the archive.
        assertFalse(new File(archive, "OSB").exists());
    }

    @Test
    void aDomainWithoutSensitiveResourcesGetsNoJar() throws Exception {
        // With only a business service the domain has nothing sensitive, so no jar is expected,
        // but the plan still is.
        File home = osbDomain("source", "default/OrderService.BusinessService", "Service\\ URI=http://test-host/orders\n");
        File archive = new File(dir, "archive");
        String log = t2p("copyConfig", home, serve(home), archive, null);

        assertNull(thrown);
        assertTrue(log.contains("CLONE-74203"), log);
        assertFalse(new File(archive, "OSB/sbconfig.jar").exists());
        assertTrue(new File(archive, "configplans/OSB/osb_configuration_plan.xml").exists());
    }

    @Test
    void noServerAtThePortFailsTheCopy() throws Exception {
        // freePort closes its socket before returning, so the connection to this port is expected
        // to fail.
        String log = t2p("copyConfig", osbDomain("source", SOURCE_RESOURCES), freePort(), new File(dir, "archive"), null);

        assertInstanceOf(FMWT2PCopyConfigException.class, thrown);
        assertTrue(log.contains("CLONE-74001"), log);
    }
}
