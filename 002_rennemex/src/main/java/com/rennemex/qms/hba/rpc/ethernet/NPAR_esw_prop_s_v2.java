/*
 * Serializes one record of int fields, two fixed char blocks and a reserved int to and from an XDR
 * stream, optionally followed by another record of the same type. xdr_encode and xdr_decode walk
 * the fields in the same order, so a stream written by one can be read back by the other, and any
 * field added or moved must change both. Records chain through next: each record is followed by a
 * boolean saying whether another follows, so three records are written as record, true, record,
 * true, record, false.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class NPAR_esw_prop_s_v2 implements XDRType
{

	/**
	 * Allocates the char arrays at the sizes the encode loops read (64 and 4), so a new record can
	 * be encoded without setting them.
	 */
	public NPAR_esw_prop_s_v2()
	{
		acReserved = new char[64];
		pad = new char[4];
	}

	public void xdr_encode(XDRStream xdrstream)
	{
		xdrstream.xdr_encode_int(ivlan_id);
		xdrstream.xdr_encode_int(ovlan_id);
		xdrstream.xdr_encode_int(anti_spoof_chk);
		xdrstream.xdr_encode_int(prop_data1);
		xdrstream.xdr_encode_int(prop_datap_high);
		xdrstream.xdr_encode_int(prop_datap_low);
		xdrstream.xdr_encode_int(rsvdp_high);
		xdrstream.xdr_encode_int(rsvdp_low);
		for(int i = 0; i < 64; i++)
			xdrstream.xdr_encode_char(acReserved[i]);

		for(int i = 0; i < 4; i++)
			xdrstream.xdr_encode_char(pad[i]);

		xdrstream.xdr_encode_int(reserved);
		// The decoder reads this flag to decide whether to build and recurse into a following
		// record.
		xdrstream.xdr_encode_boolean(next != null);
		if(next != null)
			next.xdr_encode(xdrstream);
	}

	public void xdr_decode(XDRStream xdrstream)
		throws RPCError
	{
		ivlan_id = xdrstream.xdr_decode_int();
		ovlan_id = xdrstream.xdr_decode_int();
		anti_spoof_chk = xdrstream.xdr_decode_int();
		prop_data1 = xdrstream.xdr_decode_int();
		prop_datap_high = xdrstream.xdr_decode_int();
		prop_datap_low = xdrstream.xdr_decode_int();
		rsvdp_high = xdrstream.xdr_decode_int();
		rsvdp_low = xdrstream.xdr_decode_int();
		acReserved = new char[64];
		for(int i = 0; i < 64; i++)
			acReserved[i] = xdrstream.xdr_decode_char();

		pad = new char[4];
		for(int i = 0; i < 4; i++)
			pad[i] = xdrstream.xdr_decode_char();

		reserved = xdrstream.xdr_decode_int();
		// Cleared before the flag is read, so a reused object drops any earlier chain when the
		// stream says none follows.
		next = null;
		if(xdrstream.xdr_decode_boolean())
		{
			next = new NPAR_esw_prop_s_v2();
			next.xdr_decode(xdrstream);
		}
	}

	public int ivlan_id;
	public int ovlan_id;
	public int anti_spoof_chk;
	public int prop_data1;
	public int prop_datap_high;
	public int prop_datap_low;
	public int rsvdp_high;
	public int rsvdp_low;
	public char acReserved[];
	public char pad[];
	public int reserved;
	/** @link aggregation 
	 * @supplierCardinality 0..1 
	 * @label next*/
	public NPAR_esw_prop_s_v2 next;
}
