/*
 * Describes one adapter as a GWT RPC payload: numeric settings, fixed-size character fields, and a
 * Security and a Status object created with each entry. DeviceList points to a chain of
 * DeviceEntry objects and next points to another adapter, so adapters and their devices form
 * linked lists.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class AdapterEntry implements IsSerializable {

	public AdapterEntry() {
	}
	
	public int iHANDLE;
	public int iPortNumber;
	public int iAdapterNumber;
	public int InterruptLevel;
	public int iBusCount;
	public int iDeviceCount;
	public int iTarget;
	public int iBusMode;
	public int iControl;
	public char[] acHardwareType = new char[64];
	public char[] acSerialnumber = new char[64];
	public char[] acFirmwareVersion = new char[64];
	public char[] acBIOSVersion = new char[64];
	public char[] acDeviceDriverVersion = new char[64];
	public char[] acNodeName = new char[8];
	public char[] acPortName = new char[8];
	public Security security = new Security();
	public Status status = new Status();
	public char[] acReserved = new char[64];
	public int iReserved;
	public DeviceEntry DeviceList;
	public AdapterEntry next;
}
