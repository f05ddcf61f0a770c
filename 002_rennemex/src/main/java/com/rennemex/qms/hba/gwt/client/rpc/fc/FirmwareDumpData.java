/*
 * Holds one firmware dump block for GWT RPC: type, size, a 64-char name and a 65536-byte buffer
 * allocated for each instance. It also has six reserved char arrays and six reserved ints, and
 * next chains further blocks.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FirmwareDumpData implements IsSerializable {

	public FirmwareDumpData() {
	}
	public FirmwareDumpData next;
	public int iType;				
	public int iSize;
	public char[] acDumpName = new char[64];				
	public byte[] data = new byte[65536];			
	public char[] acReserved = new char[64];	 
	public char[] acReserved1 = new char[64];
	public char[] acReserved2 = new char[64];
	public char[] acReserved3 = new char[64];
	public char[] acReserved4 = new char[64];
	public char[] acReserved5 = new char[64];
	public int iReserved;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	public int iReserved5;
}
