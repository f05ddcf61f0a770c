/*
 * Describes one attached device for GWT RPC: bus, target, LUN and loop numbers, flags, identity
 * strings in fixed-size char arrays, and node and port names. LUNList points to a chain of
 * LUNEntry objects and next points to the following device, so each device in a list carries its
 * own LUN list.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DeviceEntry implements IsSerializable {

	public DeviceEntry() {
	}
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
	public char[] acPortId = new char[4];
	public char[] acNodeName = new char[8];
	public char[] acPortName = new char[8];
	public char[] acReserved = new char[64];
	public int iReserved;
	public LUNEntry LUNList;
	public DeviceEntry next;
}
