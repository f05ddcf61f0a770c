/*
 * Virtual port description with 8-char node and port names, options, a bound flag as int, and
 * available and used counts of vports and VSANs.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RemoteHBAVirtualPortInfo implements IsSerializable{

	public int iAdapterNumber;
	public int iVirtualPort;
	public char[] acNodeName = new char[8];
	public char[] acPortName = new char[8];
	public int iOptions;
	public int isBound;
	public int iAvailableVPorts;
	public int iUsedVPorts;
	public int iAvailableVSANs;
	public int iUsedVSANs;
	public Security security = new Security();
	public Status status = new Status();
	public char[] acReserved = new char[64];
	public int iReserved;
	/**
	 * Chains entries into a list that ends at null.
	 */
	public RemoteHBAVirtualPortInfo pNextEntry;
}
