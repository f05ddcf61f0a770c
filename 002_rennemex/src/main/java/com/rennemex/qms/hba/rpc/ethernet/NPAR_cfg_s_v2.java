/*
 * Carries the same partition configuration fields as the fixed-array form, but with a single
 * optional partition entry instead of eight. A presence boolean precedes the entry on the stream.
 * xdr_encode writes true and then the entry when np_cfg is set, or just false when it is null, and
 * xdr_decode mirrors that choice. A fresh instance has np_cfg null, so it encodes as absent.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class NPAR_cfg_s_v2 implements XDRType {
	public int op_type;		/* Operation type */
	public int cfg_flag;		/* Flags */
	public int npar_map;		/* Bitmap of partitions */
	public char pad[] = new char[4];		/* Explicit padding */
	public NPAR_func_cfg_s_v2 np_cfg;   /* Partition config, optional on the wire */
	public int ncfg_datap_high;	/* Data pointer - High */
	public int ncfg_datap_low;	/* Data pointer - Low */
	public int rsvdp_high;	/* Reserved - High */
	public int rsvdp_low;	/* Reserved - Low */
	public char acReserved[] = new char[64];	/* Reserved */
	public int reserved;
	public int reserved2;
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(op_type);
		xdrs.xdr_encode_int(cfg_flag);
		xdrs.xdr_encode_int(npar_map);
		for (int i=0;i<4;i++)
			xdrs.xdr_encode_char(pad[i]);
		// The flag must come before the entry so the decoder knows whether to read it. For
		// example, with np_cfg null the stream holds three ints, four chars, false, then the four
		// pointer ints.
		xdrs.xdr_encode_boolean(np_cfg!=null);
		if (np_cfg!=null)
			np_cfg.xdr_encode(xdrs);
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
		// Reset to null first so a previous entry does not survive when the stream says the entry
		// is absent.
		np_cfg = null;
		if (xdrs.xdr_decode_boolean()) {
			np_cfg = new NPAR_func_cfg_s_v2();
			np_cfg.xdr_decode(xdrs);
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
