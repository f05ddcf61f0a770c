/*
 * Asks for a log by adapter number and log type, with reserved slots.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class LogDataRequest implements IsSerializable {

	public int iAdapterNumber;
	public int iLogType;
	public char acReserved[] = new char[64];
	public int iReserved;
	public int iReserved2;
	public int iReserved3;
}
