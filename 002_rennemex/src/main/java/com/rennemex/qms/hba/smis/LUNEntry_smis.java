/*
 * Plain data holder for one LUN, chained to further LUNs through next, which is null at the end of
 * the list; it holds values only and has no methods.
 */
package com.rennemex.qms.hba.smis;

public class LUNEntry_smis
{
	public String acProductId;
	public String acVendorId;
	public String acProductRevision;
	public int iLun;
	public int iRaidLevel;
	public int iBlockSize;
	public String acWWLUNName; 
	public int iCurrentPath;
	public boolean bHasPhysicalPath;
	public short wPhysicalPath;
	public char[] acDriveLetterList = new char[32];
	public char cMultipathControl;
	public char cNewMultipathControl;

	public int iSize;
	public int iDiskNumber;

	public char[] acReserved = new char[64];
	public int iReserved;

	public LUNEntry_smis next;

}
