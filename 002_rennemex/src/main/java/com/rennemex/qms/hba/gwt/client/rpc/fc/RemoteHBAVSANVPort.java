/*
 * Request naming an adapter, virtual SAN and virtual port, with Security and an int status in
 * place of a Status object.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RemoteHBAVSANVPort implements IsSerializable{

	public int iAdapterNumber;
	public int iVirtualSAN;
	public int	iVirtualPort;
	public Security security = new Security();
	public int iStatus;
	public char[] acReserved = new char[64];
	public int iReserved;
}
