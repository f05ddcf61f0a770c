/*
 * Set request for one device entry on an adapter, sending a CHAPEntry beside it; both payload
 * references start null while the Security block is created eagerly.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SetDeviceEntry implements IsSerializable
{
	public int iSequenceNumber;
	public Security security = new Security();
	public int iCommitValue;
	public int iAdapterNum;
	public DeviceEntry deviceEntryData;
	public CHAPEntry chapEntryData;
	public char acReserved[] = new char[64];
	public int iReserved;
}
