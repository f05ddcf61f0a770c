/*
 * Holds the same adapter, virtual SAN and port numbers as RemoteHBAVSANVPort, but without
 * Security.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RemoteHBAVSANVPortNumber implements IsSerializable{

	public int iAdapterNumber;
	public int iVirtualSAN;
	public int iVirtualPort;
	public int iStatus;
	public char[] acReserved = new char[64];
	public int iReserved;
}
