package com.rennemex.qms.hba.gwt.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * An FCE trace file goes the way DbManagerImpl takes it: stored by FileData.createFile as the upload
 * does, then checkSyntax (analyzeFile), analyzeFile (buildFceObjectDb) and the record calls on
 * FceObjectDb.
 */
public class FceTraceFileTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	static final ServletContext CONTEXT = (ServletContext) Proxy.newProxyInstance(
			FceTraceFileTest.class.getClassLoader(), new Class[] { ServletContext.class },
			(proxy, method, args) -> null);

	/** A file upload as FileUploadServer.doPost hands it to FileData. */
	FileData upload(String body) throws Exception {
		HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { HttpSession.class }, (proxy, method, args) -> CONTEXT);
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class[] { HttpServletRequest.class },
				(proxy, method, args) -> method.getName().equals("getSession") ? session
						: new BufferedReader(new StringReader(body)));
		FileData fd = new FileData(7, dir.getRoot().getPath() + File.separator);
		assertTrue(fd.createFile(request));
		return fd;
	}

	@Test
	public void uploadedTraceIsParsedRealignedAndPaged() throws Exception {
		// The buffer wrapped: the in-pointer (0x101010) marks the oldest word, an FC frame; the
		// link event written last sits at the start of the buffer.
		FileData fd = upload("Firmware dump, adapter 0\n"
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
		assertTrue(fd.analyzeFile(CONTEXT));
		FceObjectDb db = new FceObjectDb();
		assertTrue(fd.buildFceObjectDb(db));

		assertEquals(2, db.getDbLength());
		Map frame = db.getRecord(0);
		assertEquals("RX FC_FRAME", frame.get("Type"));
		assertEquals("0:00:08.000", frame.get("Timestamp"));
		assertEquals("0x010200", frame.get("D_ID"));
		assertEquals("0xFFFFFE", frame.get("S_ID"));
		assertEquals("0x1234", frame.get("OX_ID"));
		assertEquals(Arrays.asList("22010200", "00FFFFFE", "01290000", "00000000", "1234FFFF",
				"00000000", "03000000", "00000000"), db.getRawPayload(0));
		assertEquals("LINK EVENT", db.getRecord(1).get("Type"));
		assertEquals(Arrays.asList("25000002", "00000010", "80110000", "00000005"),
				db.getRawPayload(1));
		assertTrue(db.getPayload(1).contains("8011"));
		assertTrue(db.getRecord(2).isEmpty());
	}

	@Test
	public void malformedTraceFailsTheSyntaxCheck() throws Exception {
		// Cut off in the middle of a data line, before "End".
		FileData fd = upload("FCE Trace Buffer\n"
				+ "00101000: 25000002 00000010 8011\n");
		assertFalse(fd.analyzeFile(CONTEXT));
	}
}
