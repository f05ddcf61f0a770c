/*
 * Virtual SAN record with vport and VSAN counts, Security and Status. Unlike
 * RemoteHBAVirtualSANInfo it has a VSAN number and no fabric field.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RemoteVirtualSANInfo implements IsSerializable{

	public int iAdapterNumber;
	public int iVirtualSAN;
	public int iVirtualPort;
	public int iAvailableVPorts;
	public int iUsedVPorts;
	public int iAvailableVSANs;
	public int iUsedVSANs;
	public Security security = new Security();
	public Status status = new Status();
	public char[] acReserved = new char[64];
	public int iReserved;
	/**
	 * pVirtualPort heads a RemoteHBAVirtualPortInfo chain, while pNextEntry continues the list of
	 * these records.
	 */
	public RemoteHBAVirtualPortInfo pVirtualPort;
	public RemoteVirtualSANInfo pNextEntry;
}
