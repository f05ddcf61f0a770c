/*
 * Serializes one alarm record to and from an XDRStream as a fixed-length run of 64 chars, 256
 * chars, three ints, 16 shorts and one short, with xdr_decode reading them back in exactly the
 * order xdr_encode writes them.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class ALARM implements XDRType {
   public char[] host = new char[64];
   public char[] param = new char[256];
   public int iAdapterNumber;
   public int iType;
   public int iParam;
   public short[] wAgentIPAddress = new short[16];
   public short wType;
   
	public ALARM() {
	}
	
	/**
	 * Writes every array element up to its fixed count, so host, param and wAgentIPAddress must
	 * hold at least 64, 256 and 16 items, and any extra items are not sent.
	 */
	public void xdr_encode(XDRStream xdrs) {
		for (int iLoop = 0; iLoop < 64; iLoop++)
			xdrs.xdr_encode_char(host[iLoop]);
		for (int iLoop = 0; iLoop < 256; iLoop++)
			xdrs.xdr_encode_char(param[iLoop]);
		xdrs.xdr_encode_int(iAdapterNumber);
		xdrs.xdr_encode_int(iType);
		xdrs.xdr_encode_int(iParam);
		for (int iLoop = 0; iLoop < 16; iLoop++)
			xdrs.xdr_encode_short(wAgentIPAddress[iLoop]);
		xdrs.xdr_encode_short(wType);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		host = new char[64];
		for (int iLoop = 0; iLoop < 64; iLoop++)
			host[iLoop] = xdrs.xdr_decode_char();
		param = new char[256];
		for (int iLoop = 0; iLoop < 256; iLoop++)
			param[iLoop] = xdrs.xdr_decode_char();
		iAdapterNumber = xdrs.xdr_decode_int();
		iType = xdrs.xdr_decode_int();
		iParam = xdrs.xdr_decode_int();
		wAgentIPAddress = new short[16];
		for (int iLoop = 0; iLoop < 16; iLoop++)
			wAgentIPAddress[iLoop] = xdrs.xdr_decode_short();
		wType = xdrs.xdr_decode_short();
	}

}
