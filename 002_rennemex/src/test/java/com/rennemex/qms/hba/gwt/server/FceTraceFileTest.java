package com.rennemex.qms.hba.gwt.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * An FCE trace file goes the way the viewer takes it: posted to fileUploadServer, which answers
 * with a session cookie, then checked, analysed and paged through DbManagerImpl.
 */
public class FceTraceFileTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private Server server;
	private String upload;
	private DbManagerImpl db;

	@Before
	public void startServer() throws Exception {
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		// the uploads go beside the viewer's page (Fce.html) in the web root
		context.setResourceBase(dir.getRoot().getPath());
		context.addServlet(FileUploadServer.class, "/fileUploadServer");
		// The holder is kept so the servlet instance Jetty creates can be reached after start.
		ServletHolder dbmanager = context.addServlet(DbManagerImpl.class, "/dbmanager");
		server.setHandler(context);
		server.start();
		upload = "http://127.0.0.1:" + connector.getLocalPort() + "/fileUploadServer";
		// The same instance that served the upload, so the session ids it handed out are valid for
		// direct calls.
		db = (DbManagerImpl) dbmanager.getServlet();
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
	}

	/** Posts the file and returns the session the upload answers with. */
	int post(String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(upload).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "text/plain");
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.US_ASCII));
		}
		assertEquals(200, c.getResponseCode());
		String cookie = c.getHeaderField("Set-Cookie");
		// The upload's own cookie carries an integer: "session=12; Path=/" gives 12.
		return Integer.parseInt(cookie.substring("session=".length()).split(";")[0]);
	}

	@Test
	public void uploadedTraceIsParsedRealignedAndPaged() throws Exception {
		// The buffer wrapped: the in-pointer (0x101010) marks the oldest word, an FC frame; the
		// link event written last sits at the start of the buffer.
		int session = post("Firmware dump, adapter 0\n"
				+ "FCE Trace Buffer (56 bytes)\n"
				+ "In Pointer = 00101010\n"
				+ "Base = 00101000\n"
				+ "FCE Enable Registers: 0000 1000 0010 2000 0010 0040\n"
				+ "00101000: 25000002 00000010 80110000 00000005\n"
				+ "00101010: 04000008 00001f40 22010200 00fffffe\n"
				+ "00101020: 01290000 00000000 1234ffff 00000000\n"
				+ "00101030: 03000000 00000000\n"
				+ "End\n"
				+ "dump complete\n");
		assertEquals("OK", db.checkSyntax(session));
		assertEquals("OK", db.analyzeFile(session));

		// The frame runs 10 words from the in-pointer to the buffer's end, and the 4-word event
		// follows from Base: 10 + 4 = 14.
		assertEquals(2, db.getNumRecords(session));
		List<?> records = db.getRecords(0, 5, session);
		assertEquals(2, records.size());
		// Records come in order from the in-pointer, so the frame comes first although it is
		// stored after the event.
		Map<?, ?> frame = (Map<?, ?>) records.get(0);
		assertEquals("RX FC_FRAME", frame.get("Type"));
		assertEquals("0:00:08.000", frame.get("Timestamp"));
		// D_ID, S_ID and OX_ID come from payload words 22010200, 00fffffe and 1234ffff.
		assertEquals("0x010200", frame.get("D_ID"));
		assertEquals("0xFFFFFE", frame.get("S_ID"));
		assertEquals("0x1234", frame.get("OX_ID"));
		// The frame's 8 words after its two header words, upper-cased, running across the 0x101020
		// and 0x101030 lines.
		assertEquals(Arrays.asList("22010200", "00FFFFFE", "01290000", "00000000", "1234FFFF",
				"00000000", "03000000", "00000000"), db.getRawPayload(0, session));
		assertEquals("LINK EVENT", db.getRecord(1, session).get("Type"));
		assertEquals(Arrays.asList("25000002", "00000010", "80110000", "00000005"),
				db.getRawPayload(1, session));
		// The decoded payload still shows the word 80110000.
		assertTrue(db.getPayload(1, session).contains("8011"));
		assertEquals("OK", db.cleanupFile(session));
	}

	@Test
	public void malformedTraceFailsTheSyntaxCheck() throws Exception {
		// Cut off in the middle of a data line, before "End".
		int session = post("FCE Trace Buffer\n"
				+ "00101000: 25000002 00000010 8011\n");
		// A partial word and no "End" line must fail the check rather than analyse.
		assertEquals("Fail", db.checkSyntax(session));
	}
}
