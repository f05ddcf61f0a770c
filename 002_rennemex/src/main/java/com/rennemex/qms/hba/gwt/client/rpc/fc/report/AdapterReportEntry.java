/*
 * A plain record, serializable over GWT RPC, that holds one adapter's report data in public fields
 * and has no methods. Entries chain through next, and each one heads a device chain through
 * DeviceList, so a report is walked by following these references until null. Every char array is
 * allocated per instance when the object is built, so a new entry carries zero-filled buffers
 * rather than null ones. Nothing checks the length of an array assigned later.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc.report;

import com.google.gwt.user.client.rpc.IsSerializable;

//
// The Adapter information of a FC HBA
// 

public class AdapterReportEntry implements IsSerializable
{
	public int                 iHANDLE; // handle of the adapter for internal use
	public int                 iPortNumber;
	
	public int                 iAdapterNumber;
	public int                 InterruptLevel;
	public int                 iBusCount;   // # of buses for a target
	public int                 iDeviceCount;
	public int                 iTarget;
	public int                 iBusMode;
	public int                 iControl;
	public int                 iChipRev;
	/**
	 * These nine buffers each hold 64 chars. Code that fills them in place must stay within index
	 * 63, or it gets ArrayIndexOutOfBoundsException.
	 */
	public char[]              acHardwareType = new char[64];
	public char[]              acSerialnumber = new char[64];
	public char[]              acFirmwareVersion = new char[64];
	public char[]              acBIOSVersion = new char[64];
	public char[]              acOptionBIOSVersion = new char[64];
	public char[]              acOptionEFIVersion = new char[64];
	public char[]              acOptionFCodeVersion = new char[64];
	public char[]              acOptionFWVersion = new char[64];
	public char[]              acDeviceDriverVersion = new char[64];
	/**
	 * The node and port names get 8 chars each and the port ID gets 4, the same sizes
	 * DeviceReportEntry uses.
	 */
	public char []             acNodeName = new char[8];
	public char []             acPortName = new char[8]; 
	public char []             acPortID = new char[4];

	public int  iTrueConnectionMode;
	public int  iTruePortSpeed;
	public int  iSSDID;
	public int  iSSVID;
	public int  iSFPAttached;
	
	/**
	 * These capability flags are ints, not booleans. The code here gives no meaning to any value
	 * other than the default 0.
	 */
	public int                 is4GAdapter;
	public int                 is8GAdapter;
	public int                 is16GAdapter;
	public int                 is1MBFlashSupported;
	 
	public int                 isLinuxSysfsDriverVersion;
	
	public int                 is4GMezzCard;
	public int                 is8GMezzCard;
	public int                 is16GMezzCard;
	public int                 isFcOEHBA;
	public int                 isSBus;
	/**
	 * isFCA is the only boolean flag in this record. Its false is also Java's default.
	 */
	public boolean             isFCA = false;
	
	/**
	 * These strings start as null, unlike the char buffers, so readers must handle null until they
	 * are set.
	 */
	public String fcaTrueConnectionMode;
	public String fcaTruePortSpeed;
	
	public char[]   acDMIData = new char[512];		// holds 256 bytes of A0 data and 256 bytes of A2 data
	public char[]   acReserved = new char[64];

	public int                 iReserved;
	
	/** Points to the DeviceReportEntry list */
	public DeviceReportEntry   DeviceList;
	
	/** Points to next AdapterReportEntry */
	public AdapterReportEntry  next;
}
