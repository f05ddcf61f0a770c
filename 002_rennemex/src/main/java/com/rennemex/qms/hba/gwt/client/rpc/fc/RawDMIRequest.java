/*
 * DMI request that, unlike RawDMIReply, carries a VPDData payload and Security in place of DMIData
 * and Status.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RawDMIRequest implements IsSerializable{

	public int iSequenceNumber;
	public int iAdapterNumber;
	public int iSize;
	public VPDData	VPDData = new VPDData();
	public Security security = new Security();
	public char[] acReserved = new char[64];
	public int iReserved;
}
