/*
 * Builds the wire form of an adapter reset request: adapter number, sequence number, a nested
 * Security block written by that type itself, then 64 reserved chars and a reserved int.
 * xdr_decode reads them back in the same order.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class ResetAdapterRequest implements XDRType
{

	public int iAdapterNumber;
	public int iSequenceNumber;

	public Security security = new Security();

	public char acReserved[] = new char[64];
	public int iReserved;

	public void xdr_encode(XDRStream xdrs)
	{
		xdrs.xdr_encode_int(iAdapterNumber);
		xdrs.xdr_encode_int(iSequenceNumber);

		security.xdr_encode(xdrs);

		// Sends exactly 64 chars, so acReserved must hold at least that many.
		for (int i = 0; i < 64; i++)
		{
			xdrs.xdr_encode_char(acReserved[i]);
		}

		xdrs.xdr_encode_int(iReserved);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError
	{

		iAdapterNumber = xdrs.xdr_decode_int();
		iSequenceNumber = xdrs.xdr_decode_int();

		// A fresh Security is decoded into, leaving any earlier instance untouched.
		security = new Security();
		security.xdr_decode(xdrs);

		acReserved = new char[64];
		for (int i = 0; i < 64; i++)
		{
			acReserved[i] = xdrs.xdr_decode_char();
		}

		iReserved = xdrs.xdr_decode_int();

	}
}
