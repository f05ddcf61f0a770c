/*
 * Reply counterpart of RawFCode with the same fields and 196608-byte buffer plus a Status. Each
 * instance allocates its own buffer.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RawFCodeReply implements IsSerializable
{
	public int iSequenceNumber;
	public int iAdapterNumber;
	public Status status = new Status();
	public byte data[] = new byte[196608];
	public Security	security = new Security();
	public char acReserved[] = new char[64];
	public int iReserved;
}
