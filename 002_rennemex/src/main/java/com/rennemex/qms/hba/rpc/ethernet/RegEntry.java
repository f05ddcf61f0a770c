/*
 * Serializes a registration record: a 64-char host buffer, three ints, a 64-char reserved buffer
 * and a trailing int, in the same order for encode and decode.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RegEntry implements XDRType
{

	public char acHost[] = new char[64];
	public int lProgram;
	public int iVersion;
	public int iCall;
	public char acReserved[] = new char[64];
	public int iReserved;

	public void xdr_encode(XDRStream xdrs)
	{
		int i;
		// Both char loops send exactly 64 elements. A shorter acHost or acReserved would throw
		// part-way and leave the stream partly written.
		for (i = 0; i < 64; i++)
		{
			xdrs.xdr_encode_char(acHost[i]);
		}

		xdrs.xdr_encode_int(lProgram);
		xdrs.xdr_encode_int(iVersion);
		xdrs.xdr_encode_int(iCall);

		for (i = 0; i < 64; i++)
		{
			xdrs.xdr_encode_char(acReserved[i]);
		}

		xdrs.xdr_encode_int(iReserved);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError
	{
		acHost = new char[64];

		for (int i = 0; i < 64; i++)
		{
			acHost[i] = xdrs.xdr_decode_char();
		}

		lProgram = xdrs.xdr_decode_int();
		iVersion = xdrs.xdr_decode_int();
		iCall = xdrs.xdr_decode_int();

		acReserved = new char[64];
		for (int i = 0; i < 64; i++)
		{
			acReserved[i] = xdrs.xdr_decode_char();
		}

		iReserved = xdrs.xdr_decode_int();

	}
}
