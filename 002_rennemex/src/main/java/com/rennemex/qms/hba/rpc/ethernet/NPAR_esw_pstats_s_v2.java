/*
 * Converts a statistics record to and from an XDR stream with the same header and trailer ints as
 * the eight-entry form, but holding at most one NPAR_esw_mib_s_v2 object behind a presence flag.
 * Encode and decode share one field order.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class NPAR_esw_pstats_s_v2 implements XDRType
{

	public NPAR_esw_pstats_s_v2()
	{
	}

	public void xdr_encode(XDRStream xdrstream)
	{
		xdrstream.xdr_encode_int(op_type);
		xdrstream.xdr_encode_int(func_map);
		xdrstream.xdr_encode_int(clear_flag);
		xdrstream.xdr_encode_int(pad1);
		// The boolean says whether port_stats follows; when port_stats is null only false is
		// written, and decode then leaves port_stats null.
		xdrstream.xdr_encode_boolean(port_stats != null);
		if(port_stats != null)
			port_stats.xdr_encode(xdrstream);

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
		// Reset first so a reused object does not keep an old port_stats when the flag is false.
		port_stats = null;
		if(xdrstream.xdr_decode_boolean())
		{
			port_stats = new NPAR_esw_mib_s_v2();
			port_stats.xdr_decode(xdrstream);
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
	public NPAR_esw_mib_s_v2 port_stats;
	public int pstats_datap_high;
	public int pstats_datap_low;
	public int reserved1;
	public int reserved2;
	public int reserved3;
	public int reserved4;
}
