package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * GWT-serializable copy of rpc/iscsi/ISCSIDevice: the same fields, without the XDR methods.
 */
public class ISCSIDevice implements IsSerializable
{
	public int iDeviceType;		 
	public int iExeThrottle;
	public short wReserved;
	public short wZIOCount;

	public short wRetryDelay;
	public short wISCSIOptions;
	public int iTCPOptions;

	public int iIPOptions;
	public int iMaxRxDataSegmentLen;
	public int iFirstBurstSize;
	public int iDefaultTime2Wait;

	public int iDefaultTime2Retain;
	public int iMaxOutstandingR2T;
	public int iKeepAliveTimeout;
	public int iPortNumber;
	
	public short wMaxBurstSize;
	public short wTaskMngmntTimeout;

	
	/**
	 * All fields are primitives, so a fresh ISCSIDevice is all zeros. wMaxBurstSize is a short,
	 * unlike the int iFirstBurstSize.
	 */
	public ISCSIDevice() 
	{
		return;
	}

}
