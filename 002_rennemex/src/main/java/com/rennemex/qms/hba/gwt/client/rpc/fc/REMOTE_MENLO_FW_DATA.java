/*
 * Firmware data block sent over GWT RPC, where next links further blocks into a chain that ends at
 * null.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class REMOTE_MENLO_FW_DATA implements IsSerializable{

	public int iType;
	public int iSize;
	public char[] acOptionROMName = new char[64];
	/**
	 * Each block allocates 65536 bytes when it is built, and nothing here checks iSize against
	 * that length.
	 */
	public byte[] data = new byte[65536];
	public char acReserved[] = new char[64];
	public int iReserved;
	public REMOTE_MENLO_FW_DATA next;

}
