package hostagent;

import java.io.File;

import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.server.GWTTestServiceImpl;

/** One console servlet for the iSCSI and cache-adapter service tests, its files (local.properties) in target/console. */
final class ServiceConsole {
    /** The host the console connects to: the agent's address, where discovery broadcasts too. */
    static final String HOST;
    static {
        try {
            HOST = TestAgent.address().getHostAddress();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }
    private static GWTTestServiceImpl service;

    static synchronized GWTTestServiceImpl service() throws Exception {
        TestAgent.host();
        if (service == null) {
            File dir = new File("target", "console");
            dir.mkdirs();
            MainEntryPoint.baseDir = dir.getAbsolutePath() + File.separator;
            service = new GWTTestServiceImpl();
            // the agent serves on a loopback address of its own, which is not an interface's address
            service.setProperty("node.config.localhost.only", "false");
            // local.properties set both settings for 127.0.0.1; the agent of this JVM reads the server one too
            service.setProperty("jrpc.broadcast.address", HOST);
            service.setProperty("jrpc.server.address", HOST);
        }
        return service;
    }
}
