/*
 * Describes one adapter port for GWT RPC: PCI identifiers, adapter and port numbers, version and
 * type strings in fixed 64-char buffers, state and driver status values, and nested PortParameters
 * and Status objects. Entries link through next into a singly linked list whose head AdapterList
 * holds. Every array and nested object is created eagerly, so only next starts null in a fresh
 * entry.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class AdapterEntry implements IsSerializable {

	public int iHANDLE;
	public int iVendorID;
	public int iDeviceID;
	public int iSubSystemVendorId;
	public int iSubSystemDeviceID;
	public int iAdapterNumber;
	public int iPortNumber;
	public int iMultiPortID;
	public char acHardwareType[] = new char[64];
	public char acSerialnumber[] = new char[64];
	public char acFirmwareVersion[] = new char[64];
	public char acUEFIVersion[] = new char[64];
	public char acFCODEVersion[] = new char[64];
	public char acPXEBootVersion[] = new char[64];
	public char acDeviceDriverName[] = new char[64];
	public int iState;
	public int iDriverStatus;
	public char acDeviceDriverVersion[] = new char[64];
	public int iMediaType;
	public PortParameters PortInfo = new PortParameters();
	public short wChipVersion;
	public short wReserved;
	/**
	 * At 20 chars, this buffer is shorter than the 64-char string buffers around it.
	 */
	public char acBoardType[] = new char[20];
	public int iBootTimeUpper;
	public int iBootTimeLower;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	public int iReserved5;
	public int iReserved6;
	public short wReserved2;
	public short wReserved3;
	public short wReserved4;
	public short wReserved5;
	public char acReserved1[] = new char[64];
	public char acReserved2[] = new char[64];
	public char acReserved3[] = new char[64];
	public char acReserved4[] = new char[64];
	public Status status = new Status();
	public AdapterEntry next;
	
}
