/*
 * Sets up a diagnostic run over GWT RPC for one adapter. It holds an 8-character test pattern, a
 * test count, int switches for continuous running and stop-on-error, start and seconds values, and
 * a host name.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DiagnosticsParameter implements IsSerializable {

	public DiagnosticsParameter() {
	}

	public int iAdapterNumber;
	public char[] acTestPattern = new char[8];
	public int iNumberOfTest;
	public int iTestContinuous;
	public int iStopOnError;
	public int iStart;
	public int iSeconds;
	public char[] acHost = new char[64];
	public char[] acReserved = new char[64];
	public int iReserved;
}
