/*
 * Holds the first RemoteVirtualSANInfo of a chain through pNextEntry, together with an overall
 * Status.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RemoteVSANInfoList implements IsSerializable{

	public RemoteVirtualSANInfo pNextEntry;
	public Status status = new Status();
	public char[] acReserved = new char[64];
	public int iReserved;
}
