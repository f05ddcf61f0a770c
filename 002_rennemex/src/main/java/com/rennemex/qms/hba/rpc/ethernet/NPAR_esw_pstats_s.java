/*
 * Converts a statistics record to and from an XDR stream: four header ints, exactly eight nested
 * NPAR_esw_mib_s entries, then six trailing ints. Encode and decode follow one field order, which
 * must stay identical in both methods.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class NPAR_esw_pstats_s implements XDRType
{

	public NPAR_esw_pstats_s()
	{
		// The array starts with eight null slots; every slot must be filled before xdr_encode,
		// which calls each entry without a null check.
		port_stats = new NPAR_esw_mib_s[8];
	}

	public void xdr_encode(XDRStream xdrstream)
	{
		xdrstream.xdr_encode_int(op_type);
		xdrstream.xdr_encode_int(func_map);
		xdrstream.xdr_encode_int(clear_flag);
		xdrstream.xdr_encode_int(pad1);
		// Always writes eight entries with no count on the stream, so decode must read back
		// exactly eight.
		for(int i = 0; i < 8; i++)
			port_stats[i].xdr_encode(xdrstream);

		xdrstream.xdr_encode_int(pstats_datap_high);
		xdrstream.xdr_encode_int(pstats_datap_low);
		xdrstream.xdr_encode_int(reserved1);
		xdrstream.xdr_encode_int(reserved2);
		xdrstream.xdr_encode_int(reserved3);
		xdrstream.xdr_encode_int(reserved4);
	}

	public void xdr_decode(XDRStream xdrstream)
		throws RPCError
	{
		op_type = xdrstream.xdr_decode_int();
		func_map = xdrstream.xdr_decode_int();
		clear_flag = xdrstream.xdr_decode_int();
		pad1 = xdrstream.xdr_decode_int();
		// A new array and new entries are built on each decode, so entry objects the caller held
		// from before are not updated.
		port_stats = new NPAR_esw_mib_s[8];
		for(int i = 0; i < 8; i++)
		{
			port_stats[i] = new NPAR_esw_mib_s();
			port_stats[i].xdr_decode(xdrstream);
		}

		pstats_datap_high = xdrstream.xdr_decode_int();
		pstats_datap_low = xdrstream.xdr_decode_int();
		reserved1 = xdrstream.xdr_decode_int();
		reserved2 = xdrstream.xdr_decode_int();
		reserved3 = xdrstream.xdr_decode_int();
		reserved4 = xdrstream.xdr_decode_int();
	}

	public int op_type;
	public int func_map;
	public int clear_flag;
	public int pad1;
	public NPAR_esw_mib_s port_stats[];
	public int pstats_datap_high;
	public int pstats_datap_low;
	public int reserved1;
	public int reserved2;
	public int reserved3;
	public int reserved4;
}
