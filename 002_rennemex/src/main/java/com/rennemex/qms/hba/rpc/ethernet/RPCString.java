/*
 * Packs a 256-char name, eight 64-char reserved buffers, eight reserved ints and a nested Status
 * into an XDR stream. Encode and decode walk the fields in the same order, char by char for the
 * arrays. Both hand the trailing Status to its own xdr_encode and xdr_decode, so that object's
 * layout extends this one's. Keeping each loop bound equal to its array size in both methods keeps
 * the 768 chars and 8 ints aligned with the peer.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RPCString implements XDRType
{

	/**
	 * Encode reads exactly 256 elements, so assigning a shorter array makes it throw
	 * ArrayIndexOutOfBoundsException, and any chars past index 255 are never sent.
	 */
	public char Name[] = new char[256];
	public char acReserved[] = new char[64];
	public char acReserved1[] = new char[64];
	public char acReserved2[] = new char[64];
	public char acReserved3[] = new char[64];
	public char acReserved4[] = new char[64];
	public char acReserved5[] = new char[64];
	public char acReserved6[] = new char[64];
	public char acReserved7[] = new char[64];
	public int iReserved;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	public int iReserved5;
	public int iReserved6;
	public int iReserved7;

	public Status status = new Status();

	public void xdr_encode(XDRStream xdrs)
	{
		// One counter serves all nine loops; each loop resets it to 0.
		int i;
		for (i = 0; i < 256; i++)
		{
			xdrs.xdr_encode_char(Name[i]);
		}

		for (i = 0; i < 64; i++)
		{
			xdrs.xdr_encode_char(acReserved[i]);
		}

		for (i = 0; i < 64; i++)
		{
			xdrs.xdr_encode_char(acReserved1[i]);
		}

		for (i = 0; i < 64; i++)
		{
			xdrs.xdr_encode_char(acReserved2[i]);
		}

		for (i = 0; i < 64; i++)
		{
			xdrs.xdr_encode_char(acReserved3[i]);
		}

		for (i = 0; i < 64; i++)
		{
			xdrs.xdr_encode_char(acReserved4[i]);
		}

		for (i = 0; i < 64; i++)
		{
			xdrs.xdr_encode_char(acReserved5[i]);
		}

		for (i = 0; i < 64; i++)
		{
			xdrs.xdr_encode_char(acReserved6[i]);
		}

		for (i = 0; i < 64; i++)
		{
			xdrs.xdr_encode_char(acReserved7[i]);
		}

		xdrs.xdr_encode_int(iReserved);
		xdrs.xdr_encode_int(iReserved1);
		xdrs.xdr_encode_int(iReserved2);
		xdrs.xdr_encode_int(iReserved3);
		xdrs.xdr_encode_int(iReserved4);
		xdrs.xdr_encode_int(iReserved5);
		xdrs.xdr_encode_int(iReserved6);
		xdrs.xdr_encode_int(iReserved7);

		// Status is written after every char and int, and decode reads it at that same point.
		status.xdr_encode(xdrs);

	}

	public void xdr_decode(XDRStream xdrs) throws RPCError
	{
		// Each array is reallocated at its fixed size before it is filled, so after decode the
		// lengths always match what encode indexes, whatever was assigned earlier.
		Name = new char[256];
		for (int i = 0; i < 256; i++)
		{
			Name[i] = xdrs.xdr_decode_char();
		}
		acReserved = new char[64];
		for (int i = 0; i < 64; i++)
		{
			acReserved[i] = xdrs.xdr_decode_char();
		}

		acReserved1 = new char[64];
		for (int i = 0; i < 64; i++)
		{
			acReserved1[i] = xdrs.xdr_decode_char();
		}

		acReserved2 = new char[64];
		for (int i = 0; i < 64; i++)
		{
			acReserved2[i] = xdrs.xdr_decode_char();
		}
		acReserved3 = new char[64];
		for (int i = 0; i < 64; i++)
		{
			acReserved3[i] = xdrs.xdr_decode_char();
		}
		acReserved4 = new char[64];
		for (int i = 0; i < 64; i++)
		{
			acReserved4[i] = xdrs.xdr_decode_char();
		}

		acReserved5 = new char[64];
		for (int i = 0; i < 64; i++)
		{
			acReserved5[i] = xdrs.xdr_decode_char();
		}
		acReserved6 = new char[64];
		for (int i = 0; i < 64; i++)
		{
			acReserved6[i] = xdrs.xdr_decode_char();
		}
		acReserved7 = new char[64];
		for (int i = 0; i < 64; i++)
		{
			acReserved7[i] = xdrs.xdr_decode_char();
		}

		iReserved = xdrs.xdr_decode_int();
		iReserved1 = xdrs.xdr_decode_int();
		iReserved2 = xdrs.xdr_decode_int();
		iReserved3 = xdrs.xdr_decode_int();
		iReserved4 = xdrs.xdr_decode_int();
		iReserved5 = xdrs.xdr_decode_int();
		iReserved6 = xdrs.xdr_decode_int();
		iReserved7 = xdrs.xdr_decode_int();

		// A new Status is built before decoding, so a Status object held elsewhere from before the
		// call stays unchanged.
		status = new Status();
		status.xdr_decode(xdrs);

	}
}
