/*
 * Serializes global embedded switch statistics with a single optional statistics block in place of
 * a fixed pair. A presence boolean precedes the block on the stream. Encode writes false and skips
 * the block when esw_stats is null, and decode creates the block only after reading true. The
 * remaining ints keep the same order in both methods.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class NPAR_esw_glb_stats_s_v2 implements XDRType {
	public int op_type;		/* Operation type */
	public int esw_map;		/* Bitmap of switches */
	public int clear_flag;        /* Clear flag */
	public int pad1;       /* Explicit padding */
	/**
	 * Null on a fresh instance, so encoding it sends false with no block.
	 */
	public NPAR_esw_mib_s_v2 esw_stats;/* Statistics of the ESW blocks */
	public int gstats_datap_high; /* Data pointer - High */
	public int gstats_datap_low;  /* Data pointer - Low */
	public int reserved1;		/* Reserved */
	public int reserved2;		/* Reserved */
	public int reserved3;		/* Reserved */
	public int reserved4;		/* Reserved */
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(op_type);
		xdrs.xdr_encode_int(esw_map);
		xdrs.xdr_encode_int(clear_flag);
		xdrs.xdr_encode_int(pad1);
		// For example, with esw_stats null the stream holds four ints, false, then six ints.
		xdrs.xdr_encode_boolean(esw_stats!=null);
		if (esw_stats!=null)
			esw_stats.xdr_encode(xdrs);
		xdrs.xdr_encode_int(gstats_datap_high);
		xdrs.xdr_encode_int(gstats_datap_low);
		xdrs.xdr_encode_int(reserved1);
		xdrs.xdr_encode_int(reserved2);
		xdrs.xdr_encode_int(reserved3);
		xdrs.xdr_encode_int(reserved4);
	}
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		op_type = xdrs.xdr_decode_int();
		esw_map = xdrs.xdr_decode_int();
		clear_flag = xdrs.xdr_decode_int();
		pad1 = xdrs.xdr_decode_int();
		// Reset so a block from an earlier decode does not linger when the flag is false.
		esw_stats = null;
		if (xdrs.xdr_decode_boolean()) {
			esw_stats = new NPAR_esw_mib_s_v2();
			esw_stats.xdr_decode(xdrs);
		}
		gstats_datap_high = xdrs.xdr_decode_int();
		gstats_datap_low = xdrs.xdr_decode_int();
		reserved1 = xdrs.xdr_decode_int();
		reserved2 = xdrs.xdr_decode_int();
		reserved3 = xdrs.xdr_decode_int();
		reserved4 = xdrs.xdr_decode_int();
	}

}
