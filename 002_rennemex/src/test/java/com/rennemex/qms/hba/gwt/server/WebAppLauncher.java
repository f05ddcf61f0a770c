package com.rennemex.qms.hba.gwt.server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.jsp.JettyJspServlet;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Runs the console's web app in Jetty on the loopback address, at context "/":
 * {@code java WebAppLauncher PORT WEBAPP_DIR...}. The web app's files are those of the given
 * directories (the first with WEB-INF/web.xml) followed by the current directory, which is the
 * application directory (local.properties, hosts/, nvram/, logs/ ...: MainEntryPoint.baseDir
 * is relative to it), served as well because the client fetches files from it. The servlet
 * classes come from the class path. Stopping the JVM stops the web app.
 * <p>
 * Before it starts, the launcher puts the adapter table in the application directory:
 * {@code adapters.properties}, the class-path resource {@code adapters.txt} (one adapter a line:
 * subsystem device ID, subsystem vendor ID, ISP, description, enable, native VI) encrypted the way
 * the service's decryptFile reads it; {@code def_file.zip}, the layouts of the adapters' tables
 * that the client reads through the service's getDefFileBytes (class-path resources {@code def_file/*});
 * and the install tree's files that the service reads from there,
 * the class-path resources of {@link #INSTALL_FILES}: the Linux driver install script and the FC agent
 * package (whose agent.zip the service makes anew from the folder).
 */
public class WebAppLauncher {

    /** The DES key of GWTTestServiceImpl.decryptFile. */
    static final String ADAPTERS_KEY = "DES_KEY_PLACEHOLDER";

    /** Writes dir/adapters.properties: the adapter table adapters.txt, DES-encrypted. */
    static void writeAdapterTable(File dir) throws Exception {
        // "DES" alone gives the provider's default mode and padding (ECB, PKCS5 in SunJCE), so the
        // output is a whole number of 8-byte blocks, e.g. 20 bytes in, 24 out.
        Cipher cipher = Cipher.getInstance("DES");
        // DESKeySpec uses the first 8 bytes of the key and throws if there are fewer. getBytes
        // uses the platform charset.
        cipher.init(Cipher.ENCRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(ADAPTERS_KEY.getBytes())));
        // CipherOutputStream writes the last padded block only on close, so the file is complete
        // only once this try block ends.
        try (InputStream in = WebAppLauncher.class.getResourceAsStream("/adapters.txt");
                OutputStream out = new CipherOutputStream(new FileOutputStream(new File(dir, "adapters.properties")), cipher)) {
            // getResourceAsStream returns null rather than throwing for a missing resource.
            if (in == null)
                throw new IOException("adapters.txt is not on the class path");
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1;)
                out.write(buffer, 0, n);
        }
    }

    /** The install tree's files, class-path resources written to the same paths in the application directory. */
    static final String[] INSTALL_FILES = { "update/linux/qlinstall", "update/linux/qlremote/agent.properties" };

    /** Writes the install tree's files into dir and drops the agent package's zip made from an older copy. */
    static void writeInstallFiles(File dir) throws IOException {
        for (String name : INSTALL_FILES) {
            File file = new File(dir, name);
            // The names contain directories. mkdirs returns false when they already exist, which
            // is ignored.
            file.getParentFile().mkdirs();
            try (InputStream in = WebAppLauncher.class.getResourceAsStream("/" + name)) {
                if (in == null)
                    throw new IOException(name + " is not on the class path");
                // Replaces existing copies, so every start refreshes them.
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // The service builds agent.zip anew from the folder, so a zip built from older files is
        // dropped. delete simply returns false when there is none.
        new File(dir, "update/linux/qlremote/agent.zip").delete();
    }

    /** The table layouts of def_file.zip: the DCBX tables of the converged adapters. */
    static final String[] DEF_FILES = { "p3pcfg1.dat", "hildacfg1.dat", "helgacfg1.dat", "mpicfg1.dat" };

    /** Writes dir/def_file.zip: the layouts DEF_FILES, from the class path. */
    static void writeDefFiles(File dir) throws IOException {
        // The zip is rewritten on every start.
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(
                new FileOutputStream(new File(dir, "def_file.zip")))) {
            for (String name : DEF_FILES) {
                try (InputStream in = WebAppLauncher.class.getResourceAsStream("/def_file/" + name)) {
                    if (in == null)
                        throw new IOException("def_file/" + name + " is not on the class path");
                    // Entries carry the bare name, without the def_file/ prefix.
                    zip.putNextEntry(new java.util.zip.ZipEntry(name));
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1;)
                        zip.write(buffer, 0, n);
                }
            }
        }
    }

    public static Server start(int port, String... webDirs) throws Exception {
        // All three files go into the current directory before the server starts, so the service
        // finds them on the first request.
        writeAdapterTable(new File("."));
        writeInstallFiles(new File("."));
        writeDefFiles(new File("."));
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        // Listens on the loopback address only.
        connector.setHost(InetAddress.getLoopbackAddress().getHostAddress());
        // Port 0 takes a free port; port() reports the one taken.
        connector.setPort(port);
        server.addConnector(connector);

        List<Resource> resources = new ArrayList<Resource>();
        for (String dir : webDirs) {
            // Arguments that are not directories are skipped without error. Order matters: for the
            // same path, an earlier resource wins.
            if (new File(dir).isDirectory())
                resources.add(Resource.newResource(new File(dir).getCanonicalFile()));
        }
        // The current directory comes last, so files in the web directories shadow same-named
        // files there.
        resources.add(Resource.newResource(new File(".").getCanonicalFile()));

        WebAppContext context = new WebAppContext();
        context.setContextPath("/");
        context.setBaseResource(new ResourceCollection(resources.toArray(new Resource[0])));
        // Classes are looked up on the launcher's class path first, which is where the servlets
        // come from.
        context.setParentLoaderPriority(true);
        // A failing servlet makes server.start() throw instead of leaving the app unavailable.
        context.setThrowUnavailableOnStartupException(true);
        // JSP pages (protected/logout.jsp) through Jetty's Jasper
        context.setAttribute("org.eclipse.jetty.containerInitializers",
                Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
        // Runs the Jasper initializer when the context starts; JettyJspServlet needs it.
        context.addBean(new ServletContainerInitializersStarter(context), true);
        context.addServlet(JettyJspServlet.class, "*.jsp");
        server.setHandler(context);
        server.setStopAtShutdown(true);
        server.start();
        return server;
    }

    public static int port(Server server) {
        // The first and only connector. After start it gives the port actually taken.
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    public static void main(String[] args) throws Exception {
        // args[0] is the port and the rest are web directories. With no arguments the size is -1
        // and this throws.
        String[] webDirs = new String[args.length - 1];
        System.arraycopy(args, 1, webDirs, 0, webDirs.length);
        Server server = start(Integer.parseInt(args[0]), webDirs);
        System.out.println("RenneMex console on http://localhost:" + port(server) + "/ (application directory "
                + new File(".").getCanonicalPath() + ")");
        // Blocks until the server stops, at the latest at JVM shutdown.
        server.join();
    }
}
