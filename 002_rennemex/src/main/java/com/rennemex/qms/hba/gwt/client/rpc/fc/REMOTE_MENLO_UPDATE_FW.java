/*
 * Firmware update request holding segment count, version, sizes and offset as ints.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class REMOTE_MENLO_UPDATE_FW implements IsSerializable{

	public short Flags;
	public short Reserved;
	public int SegCount;
	public int FwVersion;
	public int ExchgAddr;
	public int TotalSize;
	public int SeqSize;
	public int RelOffset;
	/**
	 * FwImage is created eagerly and can chain further REMOTE_MENLO_FW_DATA blocks through its
	 * next field.
	 */
	public REMOTE_MENLO_FW_DATA FwImage = new REMOTE_MENLO_FW_DATA();
	public char[] acReserved = new char[64];
	public int iReserved;

}
