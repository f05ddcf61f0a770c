/*
 * Plain data holder for one adapter in a singly linked list: next chains adapters, and DeviceList
 * heads that adapter's chain of DeviceEntry_smis nodes. It has no behaviour; security and status
 * start as fresh objects, and both links start as null.
 */
package com.rennemex.qms.hba.smis;

import com.rennemex.qms.hba.rpc.fc.Security;
import com.rennemex.qms.hba.rpc.fc.Status;

public class AdapterEntry_smis
{
	public int iHANDLE;
	public int iPortNumber;
	public int iAdapterNumber;
	public int InterruptLevel;
	public int iBusCount;
	public int iDeviceCount;
	public int iTarget;
	public int iBusMode;
	public int iControl;

	public String acHardwareType;
	public String acSerialnumber;
	public String acFirmwareVersion;
	public String acBIOSVersion;
	public String acDeviceDriverVersion;
	public String acNodeName;
	public String acPortName;

	public Security security = new Security();
	public Status status = new Status();
	public char[] acReserved = new char[64];
	public int iReserved;

	public DeviceEntry_smis DeviceList;
	public AdapterEntry_smis next;

}
