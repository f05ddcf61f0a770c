package hostagent;

import java.io.File;

import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.server.GWTTestServiceImpl;

/** One console servlet for the iSCSI and cache-adapter service tests, its files (local.properties) in target/console. */
final class ServiceConsole {
    /** The host the console connects to: the agent's address. */
    static final String HOST = "127.0.0.1";
    private static GWTTestServiceImpl service;

    static synchronized GWTTestServiceImpl service() throws Exception {
        TestAgent.host();
        if (service == null) {
            File dir = new File("target", "console");
            dir.mkdirs();
            MainEntryPoint.baseDir = dir.getAbsolutePath() + File.separator;
            service = new GWTTestServiceImpl();
        }
        return service;
    }
}
