/*
 * Tests that copyConfig and pasteConfig skip the service bus work for a domain whose config.xml
 * lists no XBus Kernel deployment, and for a home that has no config.xml at all. The move plan
 * must then hold only the J2EEDomain component.
 */
package oracle.osb.t2p;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

public class NonOsbDomainTest extends T2PTestSupport {

    // No server listens at port 1: a domain without the service bus is never connected to
    @Test
    void copyAndPasteOfADomainWithoutTheServiceBusDoNothing() throws Exception {
        File home = domain("plain", "<app-deployment><name>orders</name></app-deployment>");
        File archive = new File(dir, "archive");
        String log = t2p("copyConfig", home, 1, archive, null);

        assertNull(thrown, log);
        assertTrue(log.contains("CLONE-74200"), log);
        assertFalse(new File(archive, "OSB").exists() || new File(archive, "configplans/OSB").exists());
        String movePlan = read(new File(archive, "configplans/moveplan.xml"));
        assertTrue(movePlan.contains("<componentType>J2EEDomain</componentType>") && !movePlan.contains("OSB"), movePlan);

        // The target also lacks the service bus; the move plan written by the copy is passed as
        // the last argument.
        log = t2p("pasteConfig", domain("plainTarget", ""), 1, archive, new File(archive, "configplans/moveplan.xml").getPath());
        assertNull(thrown, log);
        assertTrue(log.contains("CLONE-74200"), log);
    }

    @Test
    void aDomainHomeWithoutConfigIsNoServiceBusDomain() throws Exception {
        String log = t2p("copyConfig", new File(dir, "empty"), 1, new File(dir, "archive"), null);

        assertNull(thrown, log);
        // CLONE-74000 must appear, and before CLONE-74200 in the log.
        assertTrue(log.indexOf("CLONE-74000") >= 0 && log.indexOf("CLONE-74000") < log.indexOf("CLONE-74200"), log);
    }
}
