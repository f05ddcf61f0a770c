/*
 * Raw request with a 196608-byte data buffer allocated per instance, plus sequence and adapter
 * numbers and Security.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RawFCode implements IsSerializable
{
	public int iSequenceNumber;
	public int iAdapterNumber;
	public byte data[] = new byte[196608];
	public Security	security = new Security();
	public char acReserved[] = new char[64];
	public int iReserved;
}
