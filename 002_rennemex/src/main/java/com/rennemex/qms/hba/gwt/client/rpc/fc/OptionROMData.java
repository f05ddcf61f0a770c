/*
 * A linked option ROM node with a type, a size, a 64-char name and a 65536-byte data buffer
 * allocated for each instance. A chain of 3 nodes therefore holds 196,608 bytes, whatever iSize
 * says.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public class OptionROMData implements IsSerializable, Serializable{
	public int iType;
	public int iSize;
	public char[] acOptionROMName;
	public byte[] data;
	public char[] acReserved;
	public int iReserved;
	public OptionROMData next;

	public OptionROMData()
	{
		acOptionROMName = new char[64];
		data = new byte[65536];
		acReserved = new char[64];
	}
}
