/*
 * Variant of RawFibreNVRAM with a 4096-byte buffer and an iSize count that nothing here checks
 * against that length.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RawFibreNVRAMEx implements IsSerializable{

	public int iSequenceNumber;
	public int iAdapterNumber;
	public int iSize;
	public byte data[] = new byte[4096];
	public Security	security = new Security();
	public char acReserved[] = new char[64];
	public int iReserved;

}
