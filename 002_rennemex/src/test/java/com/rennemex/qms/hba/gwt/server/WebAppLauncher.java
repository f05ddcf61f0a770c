package com.rennemex.qms.hba.gwt.server;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Runs the console's web app in Jetty on the loopback address, at context "/":
 * {@code java WebAppLauncher PORT WEBAPP_DIR...}. The web app's files are those of the given
 * directories (the first with WEB-INF/web.xml) followed by the current directory, which is the
 * application directory (local.properties, hosts/, nvram/, logs/ ...: MainEntryPoint.baseDir
 * is relative to it), served as well because the client fetches files from it. The servlet
 * classes come from the class path. Stopping the JVM stops the web app.
 */
public class WebAppLauncher {

    public static Server start(int port, String... webDirs) throws Exception {
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost(InetAddress.getLoopbackAddress().getHostAddress());
        connector.setPort(port);
        server.addConnector(connector);

        List<Resource> resources = new ArrayList<Resource>();
        for (String dir : webDirs) {
            if (new File(dir).isDirectory())
                resources.add(Resource.newResource(new File(dir).getCanonicalFile()));
        }
        resources.add(Resource.newResource(new File(".").getCanonicalFile()));

        WebAppContext context = new WebAppContext();
        context.setContextPath("/");
        context.setBaseResource(new ResourceCollection(resources.toArray(new Resource[0])));
        context.setParentLoaderPriority(true);
        context.setThrowUnavailableOnStartupException(true);
        server.setHandler(context);
        server.setStopAtShutdown(true);
        server.start();
        return server;
    }

    public static int port(Server server) {
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    public static void main(String[] args) throws Exception {
        String[] webDirs = new String[args.length - 1];
        System.arraycopy(args, 1, webDirs, 0, webDirs.length);
        Server server = start(Integer.parseInt(args[0]), webDirs);
        System.out.println("RenneMex console on http://localhost:" + port(server) + "/ (application directory "
                + new File(".").getCanonicalPath() + ")");
        server.join();
    }
}
