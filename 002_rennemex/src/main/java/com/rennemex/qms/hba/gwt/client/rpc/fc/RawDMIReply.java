/*
 * DMI reply that echoes sequence and adapter numbers, with a size, a Status and an eagerly built
 * DMIData.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RawDMIReply implements IsSerializable{

	public int iSequenceNumber;
	public int iAdapterNumber;
	public int iSize;
	public Status status = new Status();
	public DMIData	DMIData = new DMIData();
	public char[] acReserved = new char[64];
	public int iReserved;

}
