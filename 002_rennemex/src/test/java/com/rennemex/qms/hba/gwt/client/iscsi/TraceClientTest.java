package com.rennemex.qms.hba.gwt.client.iscsi;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

public class TraceClientTest {

	@After
	public void forget() {
		TraceClient.setLevel(TraceClient.LEVEL_WARN);
	}

	@Test
	public void aMessageMoreVerboseThanTheLevelIsNotPrinted() {
		TraceClient.setLevel(TraceClient.LEVEL_WARN);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			TraceClient.traceAt(TraceClient.LEVEL_COM, "verbose");
		} finally {
			System.setOut(out);
		}
		assertEquals("", printed.toString());
	}
}
