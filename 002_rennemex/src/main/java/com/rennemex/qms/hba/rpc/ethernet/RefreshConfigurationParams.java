/*
 * Serializes a 64-char reserved buffer and then three reserved ints, with xdr_decode reading them
 * back in the same order.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RefreshConfigurationParams implements XDRType
{

	public char acReserved[] = new char[64];
	public int iReserved;
	public int iReserved2;
	public int iReserved3;

	public void xdr_encode(XDRStream xdrs)
	{
		int i;
		for (i = 0; i < 64; i++)
		{
			xdrs.xdr_encode_char(acReserved[i]);
		}

		xdrs.xdr_encode_int(iReserved);
		xdrs.xdr_encode_int(iReserved2);
		xdrs.xdr_encode_int(iReserved3);

	}

	public void xdr_decode(XDRStream xdrs) throws RPCError
	{
		// Reallocating at 64 keeps the length equal to the loop bound that encode relies on.
		acReserved = new char[64];
		for (int i = 0; i < 64; i++)
		{
			acReserved[i] = xdrs.xdr_decode_char();
		}

		iReserved = xdrs.xdr_decode_int();
		iReserved2 = xdrs.xdr_decode_int();
		iReserved3 = xdrs.xdr_decode_int();

	}
}
