/*
 * Holds one device's settings as eleven ints and six shorts and moves them over XDR. xdr_encode
 * and xdr_decode list the fields in the same order, which alone fixes each value's place in the
 * stream, so a new field must go at the same spot in both.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class ISCSIDevice implements XDRType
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
	 * Leaves every field at zero; there are no arrays or nested records to allocate.
	 */
	public ISCSIDevice() 
	{
		return;
	}
	
	
	public void xdr_encode(XDRStream ss) 
	{
		ss.xdr_encode_int(iDeviceType);		 
		ss.xdr_encode_int(iExeThrottle);
		// The reserved short is still written because the next values are placed by position, and
		// leaving it out would shift them all.
		ss.xdr_encode_short(wReserved);
		ss.xdr_encode_short(wZIOCount);
    	
		
		ss.xdr_encode_short(wRetryDelay);
		ss.xdr_encode_short(wISCSIOptions);
		ss.xdr_encode_int(iTCPOptions);
		
		
		ss.xdr_encode_int(iIPOptions);
		ss.xdr_encode_int(iMaxRxDataSegmentLen);
		ss.xdr_encode_int(iFirstBurstSize);
		ss.xdr_encode_int(iDefaultTime2Wait);
		
		
		ss.xdr_encode_int(iDefaultTime2Retain);
		ss.xdr_encode_int(iMaxOutstandingR2T);
		
		ss.xdr_encode_int(iKeepAliveTimeout);
		ss.xdr_encode_int(iPortNumber);
		
		ss.xdr_encode_short(wMaxBurstSize);
		ss.xdr_encode_short(wTaskMngmntTimeout);
		
		return;
		
	}
	
	

	/**
	 * Fields are assigned as they are read, so if a read throws RPCError the earlier fields hold
	 * new values while the rest keep old ones.
	 */
	public void xdr_decode(XDRStream ss) throws RPCError 
	{
		iDeviceType = ss.xdr_decode_int();		 
		iExeThrottle = ss.xdr_decode_int();
		wReserved = ss.xdr_decode_short();
		wZIOCount = ss.xdr_decode_short();
		
		wRetryDelay = ss.xdr_decode_short();
		wISCSIOptions = ss.xdr_decode_short();
		iTCPOptions = ss.xdr_decode_int();
		
		
		iIPOptions = ss.xdr_decode_int();
		iMaxRxDataSegmentLen = ss.xdr_decode_int();
		iFirstBurstSize = ss.xdr_decode_int();
		iDefaultTime2Wait = ss.xdr_decode_int();
		
		
		iDefaultTime2Retain = ss.xdr_decode_int();
		iMaxOutstandingR2T = ss.xdr_decode_int();
		
		iKeepAliveTimeout = ss.xdr_decode_int();
		iPortNumber = ss.xdr_decode_int();
		
		wMaxBurstSize = ss.xdr_decode_short();
		wTaskMngmntTimeout = ss.xdr_decode_short();
		
		return;
	}

}
