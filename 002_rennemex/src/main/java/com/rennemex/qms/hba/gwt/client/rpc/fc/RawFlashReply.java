/*
 * Reply counterpart of RawFlash with the same 131072-byte buffer and fields, plus a Status.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RawFlashReply implements IsSerializable
{
	public int iSequenceNumber;
	public int iAdapterNumber;
	public Status status = new Status();
	public byte data[] = new byte[131072];
	public Security	security = new Security();
	public char acReserved[] = new char[64];
	public int iReserved;
}
