/*
 * Carries a status reply over XDR as a Status header, then 64 reserved chars, then one reserved
 * int, written and read in that same order.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * 
 * struct HBASecuritySTAT
 * Status structure
 *
 */
public class HBASecuritySTAT implements XDRType {
	
	
	/**
	 * struct Status status
	 * Header information
	 * valid for OUT
	 */
	public Status status;

	/**
	 * char acReserved[64] 
	 * reserved for software 
	 */
	public char acReserved[];

	public int iReserved;


	public HBASecuritySTAT()
	{
		status = new Status();
		acReserved = new char[64];
	}
	
	public void xdr_encode(XDRStream ss)
	{
		status.xdr_encode(ss);

		// The loop always writes exactly 64 chars, so acReserved must hold at least 64 or an
		// ArrayIndexOutOfBoundsException stops the encode midway.
		for (int i = 0; i < 64; i++)
			ss.xdr_encode_char(acReserved[i]);
		
		ss.xdr_encode_int(iReserved);
		return;
	}
	
	public void xdr_decode(XDRStream ss) throws RPCError
	{
		status = new Status();
		status.xdr_decode(ss);
		
		acReserved = new char[64];

		for (int i = 0; i < 64; i++)
			acReserved[i] = ss.xdr_decode_char();
		
		iReserved = ss.xdr_decode_int();

	}

}
