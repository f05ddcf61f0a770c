/*
 * Follows SetDeviceEntry but carries a DeviceEntryV3 payload and a skip-refresh flag word, with
 * three reserved ints and two 64-char reserved blocks; the CHAPEntry payload keeps its non-V3
 * type.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SetDeviceEntryV3 implements IsSerializable
{
	public int iSequenceNumber;
	public Security security = new Security();
	public int iCommitValue;
	public int iAdapterNum;
	public DeviceEntryV3 deviceEntryData;
	public CHAPEntry chapEntryData;
	public int iSkipRefreshFlags;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	public char acReserved[] = new char[64];
	public char acReserved2[] = new char[64];
}
