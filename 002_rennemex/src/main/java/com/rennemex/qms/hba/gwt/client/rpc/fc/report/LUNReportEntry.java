/*
 * A public-field record, serializable over GWT RPC, for one LUN, chained to the next LUN through
 * next. This is the lowest level of the host, adapter, device and LUN chains. Every char buffer is
 * created with a fixed length when the object is built.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc.report;

import com.google.gwt.user.client.rpc.IsSerializable;

//
// The LUN information of a FC HBA
// 
public class LUNReportEntry implements IsSerializable
{
	public char[]              acProductId = new char[64];
	public char[]              acVendorId = new char[64];
	public char[]              acProductRevision = new char[64];
	public char[]              acLunType = new char[64];
	public int                 iLun;
	public int                 iCurrentPath; 

	/**
	 * bHasPhysicalPath and wPhysicalPath are set separately. Nothing here ties the short path
	 * value to the flag.
	 */
	public boolean             bHasPhysicalPath;
	public short               wPhysicalPath;
	/**
	 * The drive letter buffer holds 32 chars, half the size of the other text buffers.
	 */
	public char []             acDriveLetterList = new char[32];
	public char                cMultipathControl;
	public char                cNewMultipathControl;
	public char []             acWWLUNName = new char[64];
	
	public int                 iSize;
	public int                 iRaidLevel;
	public int                 iDiskNumber;            
	public char []             acReserved = new char[64];
	public int                 iReserved;
	
	
	/** Points to next LUNReportEntry */
	public LUNReportEntry next;
}
