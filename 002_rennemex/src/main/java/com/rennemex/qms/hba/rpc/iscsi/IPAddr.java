/*
 * Holds one address as 16 shorts plus a type and a reserved short, and moves them over XDR as 18
 * shorts in that order.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class IPAddr implements XDRType
{
	public short[] wIPAddress;
	public short wType;
	public short wReserved;
	
	
	public IPAddr()	
	{
		wIPAddress = new short[16]; 
		return;
	}
	
	public void xdr_encode(XDRStream ss)
	{
		for (int i = 0; i < 16; i++)
			ss.xdr_encode_short(wIPAddress[i]);
		ss.xdr_encode_short(wType);
		ss.xdr_encode_short(wReserved);
		return;
	}
	
	public void xdr_decode(XDRStream ss) throws RPCError
	{
		// A fresh array replaces any caller-set one before the 16 reads.
		wIPAddress = new short[16];
		for (int i = 0; i < 16; i++)
			wIPAddress[i] = ss.xdr_decode_short();
		wType = ss.xdr_decode_short();
		wReserved = ss.xdr_decode_short();
		return;
	}
	

}
