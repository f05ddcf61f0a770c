/*
 * Holds one DCBX data block for GWT RPC, with a 65536-byte buffer for each instance; next chains
 * further blocks.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DCBXData implements IsSerializable {
	public int iType;
	public int iSize;
	public char[] acDCBXName = new char[64];
	public byte[] data = new byte[65536];
	public char[] acReserved = new char[64];
	public int iReserved;
	public DCBXData next;
}
