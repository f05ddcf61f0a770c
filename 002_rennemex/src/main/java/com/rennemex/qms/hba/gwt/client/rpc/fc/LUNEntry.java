package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * One LUN in a linked list; next is null on the last entry.
 */
public class LUNEntry implements IsSerializable{
	public char[] acProductId;
	public char[] acVendorId;
	public char[] acProductRevision;
	public int iLun;
	public int iCurrentPath;
	public boolean bHasPhysicalPath;
	/**
	 * Only meaningful when bHasPhysicalPath is true.
	 */
	public short wPhysicalPath;
	public char[] acDriveLetterList;
	public char cMultipathControl;
	public char cNewMultipathControl;
	public char[] acWWLUNName;
	public int iSize;
	public int iRaidLevel;
	public int iDiskNumber;
	public char[] acReserved;
	public int iReserved;
	public LUNEntry next;

	public LUNEntry()
	{
		acProductId = new char[64];
		acVendorId = new char[64];
		acProductRevision = new char[64];
		acDriveLetterList = new char[32];
		acWWLUNName = new char[32];
		acReserved = new char[64];
	}
}
