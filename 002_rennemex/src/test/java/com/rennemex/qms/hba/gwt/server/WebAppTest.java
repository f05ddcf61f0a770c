package com.rennemex.qms.hba.gwt.server;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * The web app as the launcher starts it (web.xml, servlets, application directory): the console
 * service answers a GWT-RPC call at the client's URL.
 */
public class WebAppTest {

    @Test
    public void serviceAnswersGwtRpcGetProperty() throws Exception {
        // Port 0 is passed here and the actual port is read back from the server below.
        Server server = WebAppLauncher.start(0, System.getProperty("basedir") + "/src/main/webapp");
        try {
            String moduleBase = "http://127.0.0.1:" + WebAppLauncher.port(server) + "/com.rennemex.qms.hba.gwt.Main/";
            // GWT-RPC request: version 7, flags 0, a string table of 7 entries, then indices into
            // it. These are module base 1, policy name 2, service 3, method 4, 2 parameters of
            // type 5 and 5, and arguments 6 and 7.
            String call = "7|0|7|" + moduleBase + "|0123456789ABCDEF0123456789ABCDEF|"
                    + "com.rennemex.qms.hba.gwt.client.GWTTestService|getProperty|java.lang.String/2004016611|"
                    + "node.option.email.server|none|1|2|3|4|2|5|5|6|7|";
            HttpURLConnection post = (HttpURLConnection) new URL(moduleBase + "gwttestservice").openConnection();
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "text/x-gwt-rpc; charset=utf-8");
            post.setRequestProperty("X-GWT-Permutation", "0123456789ABCDEF0123456789ABCDEF");
            try (OutputStream out = post.getOutputStream()) {
                out.write(call.getBytes(StandardCharsets.UTF_8));
            }
            // The reply reads from the end: version 7, flags 0, the string table, then 1, the
            // returned string's index in that table.
            assertEquals("//OK[1,[\"127.0.0.1\"],0,7]", read(post.getInputStream()));
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the server running for the
            // next test.
            server.stop();
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1)
            buf.write(b, 0, n);
        in.close();
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }
}
