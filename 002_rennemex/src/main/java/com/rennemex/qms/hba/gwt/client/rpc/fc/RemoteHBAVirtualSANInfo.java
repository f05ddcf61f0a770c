/*
 * Virtual SAN entry for an adapter and fabric, holding VSAN counts.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RemoteHBAVirtualSANInfo implements IsSerializable{

	public int iAdapterNumber;
	public int iFabric;
	public int iVirtualPort;
	public int iAvailableVSANs;
	public int iUsedVSANs;
	public Security security = new Security();
	public Status status = new Status();
	public char[] acReserved = new char[64];
	public int iReserved;
	/**
	 * pVirtualPort points at a RemoteHBAVirtualPortInfo chain and pNextEntry links further SAN
	 * entries, and both are null by default.
	 */
	public RemoteHBAVirtualPortInfo pVirtualPort;
	public RemoteHBAVirtualSANInfo pNextEntry;
}
