/*
 * Raw request holding a 131072-byte data buffer, allocated each time an instance is built, plus
 * Security.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RawFlash implements IsSerializable
{
	public int iSequenceNumber;
	public int iAdapterNumber;
	public byte data [] = new byte[131072];
	public Security	security = new Security();
	public char acReserved[] = new char[64];
	public int iReserved;
}
