/*
 * Plain data holder for one device, linked to the next device through next and owning a chain of
 * LUNEntry_smis nodes through LUNList; both links are null until set. The char arrays start as 64
 * zero chars.
 */
package com.rennemex.qms.hba.smis;

public class DeviceEntry_smis
{
	public int iType;
	public char[] acProductId = new char[64];
	public char[] acVendorId = new char[64];
	public char[] acProductRevision = new char[64];
	public int iBus;
	public int iTarget;
	public int iLun;
	public int iLoopId;
	public int iNumberLUNs;
	public short wFlags;
	public char cMultipathControl;
	public char cNewMultipathControl;
	public short wBaseLunNumber;
	public short lDeviceFlags;
	public String acPortId ;
	public String acNodeName ;
	public String acPortName ;
	public char [] acReserved = new char[64];
	public int iReserved;

	public LUNEntry_smis LUNList;
	public DeviceEntry_smis next;
}
