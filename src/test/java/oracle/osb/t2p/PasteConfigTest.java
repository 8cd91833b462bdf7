/*
 * Tests the pasteConfig command. copyAndServeTarget first copies the shared source domain into the
 * archive, then serves a target that holds only the two services. Tests then edit the move plan or
 * the OSB plan and paste, and they read the target's osb/default files to see what was imported.
 * The fields archive, target and targetPort are set by copyAndServeTarget, so it must run before
 * paste.
 */
package oracle.osb.t2p;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import oracle.as.t2p.exceptions.FMWT2PPasteConfigException;

import org.junit.jupiter.api.Test;

public class PasteConfigTest extends T2PTestSupport {

    /**
     * Shared state filled by copyAndServeTarget and read by paste, plan and targetResource.
     */
    File archive;
    File target;
    int targetPort;

    // Copies the source domain into the archive, and serves a target holding only the services
    File copyAndServeTarget(String additionalParameters) throws Exception {
        File source = osbDomain("source", CopyConfigTest.SOURCE_RESOURCES);
        archive = new File(dir, "archive");
        t2p("copyConfig", source, serve(source), archive, additionalParameters);
        // The target lacks the three sensitive resources, so finding them after a paste shows the
        // jar was imported.
        target = osbDomain("target", "default/OrderService.BusinessService", "Service\\ URI=http://test-host/orders\n",
                "default/OrderProxy.ProxyService", "Service\\ URI=/orders\n");
        targetPort = serve(target);
        return new File(archive, "configplans/moveplan.xml");
    }

    String paste(File movePlan) throws IOException {
        return t2p("pasteConfig", target, targetPort, archive, movePlan.getPath());
    }

    File passphraseFile(String passphrase) throws IOException {
        // The file is named after its passphrase, so "s3cret" gives dir/s3cret.txt holding
        // "s3cret\n", and two passphrases never share a file.
        return write(new File(dir, passphrase + ".txt"), passphrase + "\n");
    }

    File withPassphraseFile(File movePlan, File passphraseFile) throws IOException {
        // String.replace fills every empty <value></value> in the move plan with the file's path,
        // not only the passphrase parameter's value.
        return write(movePlan, read(movePlan).replace("<value></value>", "<value>" + passphraseFile + "</value>"));
    }

    /**
     * Gives an empty Properties when the file is absent, so isEmpty() means the resource was not
     * imported.
     */
    Properties targetResource(String name) throws IOException {
        Properties values = new Properties();
        File file = new File(target, "osb/default/" + name);
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                values.load(in);
            }
        }
        return values;
    }

    File plan() {
        return new File(archive, "configplans/OSB/osb_configuration_plan.xml");
    }

    @Test
    void importsTheSensitiveResourcesAndAppliesTheEditedPlan() throws Exception {
        File passphrase = passphraseFile("s3cret");
        File movePlan = withPassphraseFile(copyAndServeTarget("osb.configuration.passphrase.file=" + passphrase), passphrase);
        write(plan(), read(plan()).replace("http://test-host/orders", "http://prod-host/orders"));
        String log = paste(movePlan);

        assertNull(thrown, log);
        assertEquals("tiger", targetResource("DBAccount.ServiceAccount").getProperty("password"));
        assertEquals("queue", targetResource("MQAccount.ServiceAccount").getProperty("password"));
        assertEquals("smtp.test", targetResource("Mail.SMTPServer").getProperty("host"));
        assertEquals("http://prod-host/orders", targetResource("OrderService.BusinessService").getProperty("Service URI"));
        assertTrue(log.contains("CLONE-74421"), log);
    }

    @Test
    void anotherPassphraseDiscardsTheImportAndFails() throws Exception {
        File movePlan = copyAndServeTarget("osb.configuration.passphrase.file=" + passphraseFile("s3cret"));
        String log = paste(withPassphraseFile(movePlan, passphraseFile("other")));

        assertInstanceOf(FMWT2PPasteConfigException.class, thrown);
        assertTrue(log.contains("CLONE-74900") && log.contains("CLONE-74003") && log.contains("CLONE-74004"), log);
        // A wrong passphrase discards the whole import: no sensitive resource is written, and the
        // service keeps its old URI.
        assertTrue(targetResource("DBAccount.ServiceAccount").isEmpty());
        assertEquals("http://test-host/orders", targetResource("OrderService.BusinessService").getProperty("Service URI"));
    }

    @Test
    void withoutPassphraseFileOrOSBComponentTheJarImportsUnprotected() throws Exception {
        File movePlan = copyAndServeTarget(null);
        String log = paste(movePlan);

        assertNull(thrown, log);
        assertTrue(log.contains("CLONE-74210") && !log.contains("CLONE-74208"), log);
        assertEquals("tiger", targetResource("DBAccount.ServiceAccount").getProperty("password"));

        // With (?s) the dot also matches newlines, and the greedy .* runs to the last
        // "</movableComponent>" that is followed by another closing tag. That cuts out the OSB
        // component and keeps the enclosing component's closing tag through $1.
        write(movePlan, read(movePlan).replaceAll("(?s)<movableComponent>\\s*<componentName>OSB.*</movableComponent>\\s*(</movableComponent>)", "$1"));
        log = paste(movePlan);
        assertNull(thrown, log);
        assertTrue(log.contains("CLONE-74007") && log.contains("CLONE-74210"), log);
    }

    @Test
    void aMissingOrInvalidPlanIsReportedAndTheJarStaysImported() throws Exception {
        File passphrase = passphraseFile("s3cret");
        File movePlan = withPassphraseFile(copyAndServeTarget("osb.configuration.passphrase.file=" + passphrase), passphrase);
        String originalPlan = read(plan());

        // With no plan file, the paste is expected to succeed and the jar to be imported.
        plan().delete();
        String log = paste(movePlan);
        assertNull(thrown, log);
        assertTrue(log.contains("CLONE-74206"), log);
        assertEquals("tiger", targetResource("DBAccount.ServiceAccount").getProperty("password"));

        write(plan(), "not xml");
        log = paste(movePlan);
        assertNull(thrown, log);
        assertTrue(log.contains("CLONE-74901") && !log.contains("CLONE-74004"), log);

        write(plan(), originalPlan.replace("http://test-host/orders", "http://prod-host/orders").replace("default/OrderProxy", "default/Missing"));
        log = paste(movePlan);
        assertNull(thrown, log);
        assertTrue(log.contains("CLONE-74901") && log.contains("CLONE-74004"), log);
        assertEquals("http://test-host/orders", targetResource("OrderService.BusinessService").getProperty("Service URI"));
    }
}
