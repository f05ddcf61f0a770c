/*
 * Raw request carrying a fixed 256-byte data buffer with sequence and adapter numbers and
 * Security, but no size field.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RawFibreNVRAM implements IsSerializable
{
	public int iSequenceNumber;
	public int iAdapterNumber;
	public byte data [] = new byte[256];
	public Security	security = new Security();
	public char acReserved[] = new char[64];
	public int iReserved;
}
