/*
 * A public-field record, serializable over GWT RPC, for one device in a report. It links to the
 * next device through next and heads its own LUN chain through LUNList. Its char buffers are
 * allocated when the object is built, and nothing validates their content.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc.report;

import com.google.gwt.user.client.rpc.IsSerializable;

//
// The Device information of a FC HBA
// 
public class DeviceReportEntry implements IsSerializable
{
	public int      iType; 
	public char[]   acProductId = new char[64];
	public char[]   acVendorId = new char[64];
	public char[]   acProductRevision = new char[64];
	public char[]   acSerial = new char[64];
	public int      iBus;
	
	public int      iTarget;
	public int      iLun;  
	public int      iLoopId; 
	public int      iNumberLUNs;		
	
	/**
	 * wFlags, wBaseLunNumber and lDeviceFlags are Java shorts, so they hold only -32768 to 32767.
	 */
	public short    wFlags;		
	public char 	cMultipathControl;
	public char     cNewMultipathControl;  
	public short 	wBaseLunNumber;
	public short 	lDeviceFlags;	
	
	/**
	 * The port ID, node name and port name buffers are 4, 8 and 8 chars long, matching the adapter
	 * record.
	 */
	public char[] 	acPortId = new char[4];           	
	public char[] 	acNodeName = new char[8];        		
	public char[] 	acPortName = new char[8];  
	
	public char[]   acReserved = new char[64];
	public int      iReserved;

	/** Points to the LUNReportEntry list */
	public LUNReportEntry   LUNList;
	
	/** Points to next DeviceReportEntry */
	public DeviceReportEntry next;
}
