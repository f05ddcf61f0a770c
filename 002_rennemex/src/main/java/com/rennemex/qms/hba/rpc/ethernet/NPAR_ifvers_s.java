/*
 * Serializes a record of seven ints, a 64-char reserved block, a 4-char pad block and a final int
 * to and from an XDR stream. xdr_encode and xdr_decode must keep the same field order for the two
 * sides to agree.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class NPAR_ifvers_s implements XDRType
{

	/**
	 * Allocates both char arrays at the lengths the encode loops expect, 64 and 4; a shorter array
	 * makes encoding throw.
	 */
	public NPAR_ifvers_s()
	{
		acReserved = new char[64];
		pad = new char[4];
	}

	public void xdr_encode(XDRStream xdrstream)
	{
		xdrstream.xdr_encode_int(op_type);
		xdrstream.xdr_encode_int(versioning);
		xdrstream.xdr_encode_int(ifv_data1);
		xdrstream.xdr_encode_int(ifv_datap_high);
		xdrstream.xdr_encode_int(ifv_datap_low);
		xdrstream.xdr_encode_int(rsvdp_high);
		xdrstream.xdr_encode_int(rsvdp_low);
		// The reserved chars go before the pad chars, and decode reads them in this same order.
		for(int i = 0; i < 64; i++)
			xdrstream.xdr_encode_char(acReserved[i]);

		for(int i = 0; i < 4; i++)
			xdrstream.xdr_encode_char(pad[i]);

		xdrstream.xdr_encode_int(reserved);
	}

	public void xdr_decode(XDRStream xdrstream)
		throws RPCError
	{
		op_type = xdrstream.xdr_decode_int();
		versioning = xdrstream.xdr_decode_int();
		ifv_data1 = xdrstream.xdr_decode_int();
		ifv_datap_high = xdrstream.xdr_decode_int();
		ifv_datap_low = xdrstream.xdr_decode_int();
		rsvdp_high = xdrstream.xdr_decode_int();
		rsvdp_low = xdrstream.xdr_decode_int();
		// Decode allocates new arrays rather than filling the existing ones.
		acReserved = new char[64];
		for(int i = 0; i < 64; i++)
			acReserved[i] = xdrstream.xdr_decode_char();

		pad = new char[4];
		for(int i = 0; i < 4; i++)
			pad[i] = xdrstream.xdr_decode_char();

		reserved = xdrstream.xdr_decode_int();
	}

	public int op_type;
	public int versioning;
	public int ifv_data1;
	public int ifv_datap_high;
	public int ifv_datap_low;
	public int rsvdp_high;
	public int rsvdp_low;
	public char acReserved[];
	public char pad[];
	public int reserved;
}
