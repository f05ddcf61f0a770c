/*
 * Reply counterpart of RawFibreNVRAMEx with the same fields and 4096-byte buffer, plus a Status.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RawFibreNVRAMExReply implements IsSerializable{

	public int iSequenceNumber;
	public int iAdapterNumber;
	public int iSize;
	public Status status = new Status();
	public byte data[] = new byte[4096];
	public Security	security = new Security();
	public char acReserved[] = new char[64];
	public int iReserved;

}
