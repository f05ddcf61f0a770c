/*
 * Serializes global embedded switch statistics. The layout is four leading ints, two fixed
 * statistics blocks, two data pointer ints and four reserved ints. xdr_decode reads the same
 * fields in the same order xdr_encode writes them, so the two methods must be changed together.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class NPAR_esw_glb_stats_s implements XDRType {
	public int op_type;		/* Operation type */
	public int esw_map;		/* Bitmap of switches */
	public int clear_flag;	/* Clear flag */
	public int pad1;	/* Explicit padding */
	/**
	 * Two blocks go on the wire. The initializer leaves both slots null, so callers must fill them
	 * before encoding, while decode always creates both.
	 */
	public NPAR_esw_mib_s esw_stats[] = new NPAR_esw_mib_s[2];/* Statistics of the ESW blocks */
	public int gstats_datap_high;	/* Data pointer - High */
	public int gstats_datap_low;	/* Data pointer - Low */
	public int reserved1;		/* Reserved */
	public int reserved2;		/* Reserved */
	public int reserved3;		/* Reserved */
	public int reserved4;		/* Reserved */
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(op_type);
		xdrs.xdr_encode_int(esw_map);
		xdrs.xdr_encode_int(clear_flag);
		xdrs.xdr_encode_int(pad1);
		// Sends exactly two blocks whatever the array's length; a shorter array fails with an
		// index error.
		for (int i=0;i<2;i++)
			esw_stats[i].xdr_encode(xdrs);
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
		// A new array and new blocks replace the old ones, so earlier references keep their
		// previous statistics.
		esw_stats = new NPAR_esw_mib_s[2];
		for (int i=0;i<2;i++) {
			esw_stats[i] = new NPAR_esw_mib_s();
			esw_stats[i].xdr_decode(xdrs);
		}
		gstats_datap_high = xdrs.xdr_decode_int();
		gstats_datap_low = xdrs.xdr_decode_int();
		reserved1 = xdrs.xdr_decode_int();
		reserved2 = xdrs.xdr_decode_int();
		reserved3 = xdrs.xdr_decode_int();
		reserved4 = xdrs.xdr_decode_int();
	}

}
