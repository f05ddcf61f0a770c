/*
 * Virtual port number with available and used port counts and an int status code.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RemoteHBAVirtualPortNumber implements IsSerializable{

	public int iVirtualPort;
	public int iAvailableVPorts;
	public int iUsedVPorts;
	public int iStatus;
	public char[] acReserved = new char[64];
	public int iReserved;
}
