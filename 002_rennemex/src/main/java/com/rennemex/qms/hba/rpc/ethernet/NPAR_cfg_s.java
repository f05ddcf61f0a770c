/*
 * Maps a partition configuration record onto a fixed XDR layout. The layout is three ints, four
 * padding chars, eight per-partition entries, four pointer ints, 64 reserved chars and two more
 * ints. xdr_decode reads fields in exactly the order xdr_encode writes them, so both methods must
 * change together. The np_cfg array starts with eight null slots, and only xdr_decode fills them.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class NPAR_cfg_s implements XDRType {
	public int op_type;		/* Operation type */
	public int cfg_flag;		/* Flags */
	public int npar_map;		/* Bitmap of partitions */
	public char pad[] = new char[4];		/* Explicit padding */
	/**
	 * Fixed at eight entries on the wire; encode calls a method on every slot, so callers must
	 * fill all eight before encoding.
	 */
	public NPAR_func_cfg_s np_cfg[] = new NPAR_func_cfg_s[8];	/* Per-partition config */
	public int ncfg_datap_high;	/* Data pointer - High */
	public int ncfg_datap_low;	/* Data pointer - Low */
	public int rsvdp_high;	/* Reserved - High */
	public int rsvdp_low;	/* Reserved - Low */
	public char acReserved[] = new char[64];
	public int reserved;
	public int reserved2;
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(op_type);
		xdrs.xdr_encode_int(cfg_flag);
		xdrs.xdr_encode_int(npar_map);
		for (int i=0;i<4;i++)
			xdrs.xdr_encode_char(pad[i]);
		// Always sends eight entries. Extra entries in a longer array are ignored, and a shorter
		// array fails with an index error.
		for (int i=0;i<8;i++)
			np_cfg[i].xdr_encode(xdrs);
		xdrs.xdr_encode_int(ncfg_datap_high);
		xdrs.xdr_encode_int(ncfg_datap_low);
		xdrs.xdr_encode_int(rsvdp_high);
		xdrs.xdr_encode_int(rsvdp_low);
		for (int i=0;i<64;i++)
			xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(reserved);
		xdrs.xdr_encode_int(reserved2);
		
	}
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		op_type = xdrs.xdr_decode_int();
		cfg_flag = xdrs.xdr_decode_int();
		npar_map = xdrs.xdr_decode_int();
		pad = new char[4];
		for (int i=0;i<4;i++)
			pad[i] = xdrs.xdr_decode_char();
		// Builds a new array and a new entry for each slot, so after decoding all eight slots are
		// non-null and earlier entries are detached.
		np_cfg = new NPAR_func_cfg_s[8];
		for (int i=0;i<8;i++){
			np_cfg[i] = new NPAR_func_cfg_s();
			np_cfg[i].xdr_decode(xdrs);
		}
		ncfg_datap_high = xdrs.xdr_decode_int();
		ncfg_datap_low = xdrs.xdr_decode_int();
		rsvdp_high = xdrs.xdr_decode_int();
		rsvdp_low = xdrs.xdr_decode_int();
		acReserved = new char[64];
		for (int i=0;i<64;i++)
			acReserved[i] = xdrs.xdr_decode_char();
		reserved = xdrs.xdr_decode_int();
		reserved2 = xdrs.xdr_decode_int();
	}

}
