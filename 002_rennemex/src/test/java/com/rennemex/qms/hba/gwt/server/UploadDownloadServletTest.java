package com.rennemex.qms.hba.gwt.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.rennemex.qms.hba.gwt.client.MainEntryPoint;

/**
 * A file goes up through RenneMexUploadServlet (gwtupload) and comes back through
 * RenneMexDownloadServlet, which then deletes it.
 */
public class UploadDownloadServletTest {

    private static final String MODULE = "/com.rennemex.qms.hba.gwt.Main/";
    private Server server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        connector.setPort(0);
        server.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/");
        context.addServlet(RenneMexUploadImpl.class, MODULE + "RenneMexUploadServlet");
        context.addServlet(RenneMexDownloadImpl.class, MODULE + "RenneMexDownloadServlet");
        server.setHandler(context);
        server.start();
        base = "http://127.0.0.1:" + connector.getLocalPort() + MODULE;
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void uploadedFileDownloadsOnceWithSameBytes() throws Exception {
        byte[] content = new byte[3000];
        for (int i = 0; i < content.length; i++)
            content[i] = (byte) (i * 7);

        String boundary = "----rennemex";
        HttpURLConnection post = (HttpURLConnection) new URL(base + "RenneMexUploadServlet").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"uploadFormElement\"; "
                    + "filename=\"nvram.dat\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            out.write(content);
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.US_ASCII));
        }
        String reply = new String(read(post.getInputStream()), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("CDATA\\[(.*?)\\]\\]").matcher(reply);
        assertTrue(reply, m.find());
        File stored = new File(m.group(1));
        assertTrue(stored.isFile());

        HttpURLConnection get = (HttpURLConnection) new URL(base + "RenneMexDownloadServlet?folder=&file="
                + URLEncoder.encode(stored.getPath(), "UTF-8")).openConnection();
        assertArrayEquals(content, read(get.getInputStream()));
        // the servlet deletes the file after it has sent the last byte
        for (int i = 0; i < 100 && stored.exists(); i++)
            Thread.sleep(20);
        assertFalse(stored.exists());
    }

    @Test
    public void fileAfterAFormFieldIsStoredWithItsBytes() throws Exception {
        byte[] content = new byte[100000]; // more than the upload keeps in memory
        for (int i = 0; i < content.length; i++)
            content[i] = (byte) (i * 5);

        String boundary = "----rennemex";
        HttpURLConnection post = (HttpURLConnection) new URL(base + "RenneMexUploadServlet").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"note\"\r\n\r\nnvram\r\n"
                    + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"uploadFormElement\"; "
                    + "filename=\"nvram.dat\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            out.write(content);
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.US_ASCII));
        }
        String reply = new String(read(post.getInputStream()), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("CDATA\\[(.*?)\\]\\]").matcher(reply);
        assertTrue(reply, m.find());
        File stored = new File(m.group(1));
        assertTrue(reply, stored.isFile());
        assertArrayEquals(content, read(new java.io.FileInputStream(stored)));
        stored.delete();
    }

    @Test
    public void fileOutsideTheApplicationFolderIsRefused() throws Exception {
        String baseDir = MainEntryPoint.baseDir;
        File app = Files.createTempDirectory("app").toFile();
        File outside = File.createTempFile("outside", ".txt");
        try {
            MainEntryPoint.baseDir = app.getPath() + File.separator;
            HttpURLConnection get = (HttpURLConnection) new URL(base + "RenneMexDownloadServlet?folder="
                    + URLEncoder.encode(MainEntryPoint.baseDir, "UTF-8") + "&file=../" + outside.getName()).openConnection();
            assertEquals(HttpURLConnection.HTTP_FORBIDDEN, get.getResponseCode());
            assertTrue(outside.exists());
        } finally {
            MainEntryPoint.baseDir = baseDir;
            outside.delete();
            app.delete();
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1)
            buf.write(b, 0, n);
        in.close();
        return buf.toByteArray();
    }
}
