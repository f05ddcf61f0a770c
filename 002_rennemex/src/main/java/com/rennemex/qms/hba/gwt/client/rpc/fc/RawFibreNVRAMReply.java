/*
 * Reply counterpart of RawFibreNVRAM with the same 256-byte buffer and fields, plus a Status.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RawFibreNVRAMReply implements IsSerializable
{
	public int iSequenceNumber;
	public int iAdapterNumber;
	public Status status = new Status();
	public byte data[] = new byte[256];
	public Security	security = new Security();
	public char acReserved[] = new char[64];
	public int iReserved;
}
