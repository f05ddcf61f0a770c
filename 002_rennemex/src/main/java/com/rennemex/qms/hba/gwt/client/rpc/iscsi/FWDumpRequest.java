/*
 * Selects an adapter by number and a request type, with reserved padding; unlike most requests
 * here, it carries no Security block and no sequence number.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**************** Firmware CoreDump Requests ********************************************/
public class FWDumpRequest implements IsSerializable {
	public int iAdapterNumber;
	public int iType;
	public int iReserved;
	public int iReserved2;
	public int wReserved1;
	public int wReserved2;
	public char acReserved[] = new char[64];
}
