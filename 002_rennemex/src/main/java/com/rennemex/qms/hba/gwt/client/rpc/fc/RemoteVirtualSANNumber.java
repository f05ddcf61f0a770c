/*
 * Virtual SAN number with available and used VSAN counts and an int status code.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RemoteVirtualSANNumber implements IsSerializable{

	public int iVirtualSAN;
	public int iAvailableVSANs;
	public int iUsedVSANs;
	public int iStatus;
	public char[] acReserved = new char[64];
	public int iReserved;
}
