/*
 * Manage-info payload made of an operation code, eagerly created access parameters and a
 * 32768-byte buffer.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class REMOTE_MENLO_MANAGE_INFO implements IsSerializable{

	public short Operation;
	public short Reserved;
	public REMOTE_MENLO_ACCESS_PARAMETERS Parameters = new REMOTE_MENLO_ACCESS_PARAMETERS();
	/**
	 * Nothing in this class checks TotalByteCount against the 32768-byte length of DataBytes.
	 */
	public int TotalByteCount;
	public byte[] DataBytes = new byte[32768];
	public char[] acReserved = new char[64];
	public int iReserved;
}
