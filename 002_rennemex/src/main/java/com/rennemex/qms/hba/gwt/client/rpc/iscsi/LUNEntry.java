package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * GWT-serializable copy of rpc/iscsi/LUNEntry: the same fields, without the XDR methods.
 */
public class LUNEntry implements IsSerializable {

	/**
	 * All char arrays are created at their declarations, so none is null on a fresh entry.
	 */
	public char[] acProductId = new char[64];
	public char[] acVendorId = new char[64];
	public char[] acProductRevision = new char[64];
	public int iBus;
	public int iTarget;
	public int iLun;
	public int iCurrentPath;
	public boolean bHasPhysicalPath;
	public short wPhysicalPath;
	public char[] acDriveLetterList = new char[32];
	public char cMultipathControl;
	public char cNewMultipathControl;
	public int iLogicalBlockAddress;
	public int iBytesPerBlock;
	public int iRaidLevel;
	public int iDiskNumber;
	public char[] acWWULN = new char[32];
	public char[] acReserved = new char[32];
	public int iReserved;
	/**
	 * next chains the entries that follow the one held in LUNList.value.
	 */
	public LUNEntry next;


}
