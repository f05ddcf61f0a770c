/*
 * Serializes a 128-char field, 64 reserved chars and two ints to XDR, and reads them back in the
 * same order. Every char position is always written, whatever text the array holds.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class Security implements XDRType 
{
	public char[] acPassword = new char[128];
    public char[] acReserved = new char[64];
    public int iType;
    public int iReserved;

	public void xdr_encode(XDRStream xdrs) 
	{
		// Each of the 128 positions is sent, so unused positions go out with whatever chars they
		// hold. An array shorter than 128 makes this loop throw.
		for (int fixIter = 0; fixIter < 128; fixIter++) 
		{
			xdrs.xdr_encode_char(acPassword[fixIter]);
		}
		for (int fixIter = 0; fixIter < 64; fixIter++) 
		{
			xdrs.xdr_encode_char(acReserved[fixIter]);
		}
		xdrs.xdr_encode_int(iType);
		xdrs.xdr_encode_int(iReserved);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError 
	{
		acPassword = new char[128];
		for (int fixIter = 0; fixIter < 128; fixIter++) 
		{
			acPassword[fixIter] = xdrs.xdr_decode_char();
		}
		acReserved = new char[64];
		for (int fixIter = 0; fixIter < 64; fixIter++) 
		{
			acReserved[fixIter] = xdrs.xdr_decode_char();
		}
		iType = xdrs.xdr_decode_int();
		iReserved = xdrs.xdr_decode_int();
	}
}
