package oracle.osb.t2p;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import oracle.as.t2p.T2P;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import weblogic.Server;

/**
 * Makes domain homes, starts stand-in servers on free loopback ports and runs T2P commands,
 * keeping what they log.
 */
public abstract class T2PTestSupport {

    @TempDir
    protected File dir;

    private final List<Server> servers = new ArrayList<Server>();

    @AfterEach
    void stopServers() throws IOException {
        for (Server server : servers) {
            server.stop();
        }
    }

    // A domain home listing the applications, with resources given as "PATH.TYPE", "key=value", ...
    protected File domain(String name, String applications, String... resources) throws IOException {
        File home = new File(dir, name);
        write(new File(home, "config/config.xml"), "<domain>" + applications + "</domain>");
        for (int i = 0; i < resources.length; i += 2) {
            write(new File(home, "osb/" + resources[i]), resources[i + 1]);
        }
        return home;
    }

    protected File osbDomain(String name, String... resources) throws IOException {
        return domain(name, "<app-deployment><name>XBus Kernel</name></app-deployment>", resources);
    }

    // A loopback port where nothing listens
    protected int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    // Starts the domain's server and returns its port
    protected int serve(File home) throws Exception {
        int port = freePort();
        Server server = new Server(home.getPath());
        server.start(port);
        servers.add(server);
        return port;
    }

    protected File write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
        return file;
    }

    protected String read(File file) throws IOException {
        return Files.readString(file.toPath());
    }

    // Runs T2P COMMAND DOMAIN_HOME localhost PORT weblogic ADMIN_PASSWORD_FILE ARCHIVE_DIR [LAST]
    // and returns its log; what it throws is kept in thrown
    protected String t2p(String command, File home, int port, File archive, String last) throws IOException {
        File adminPassword = write(new File(dir, "admin.pw"), "welcome1\n");
        List<String> args = new ArrayList<String>(List.of(command, home.getPath(), "localhost", String.valueOf(port), "weblogic", adminPassword.getPath(), archive.getPath()));
        if (null != last) {
            args.add(last);
        }
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        thrown = null;
        try {
            T2P.run(args.toArray(new String[0]));
        } catch (Exception e) {
            thrown = e;
        } finally {
            System.setOut(out);
        }
        return log.toString();
    }

    protected Exception thrown;
}
