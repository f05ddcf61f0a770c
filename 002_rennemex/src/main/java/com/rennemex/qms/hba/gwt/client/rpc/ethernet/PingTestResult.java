/*
 * Ping test result record holding a 128-char data buffer, a ping status code, a Status object and
 * reserved fields, all allocated on construction.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class PingTestResult implements IsSerializable {

	public char[] acPingData = new char[128];
	public int iPingStatus;
	public Status status = new Status();
	public char[] acReserved = new char[64];
	public int iReserved;
}
