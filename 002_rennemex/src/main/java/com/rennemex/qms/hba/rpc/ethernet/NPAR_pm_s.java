/*
 * Carries a flat set of twelve integers and one 64-char block over XDR, with no nested or optional
 * parts. Encode and decode walk the fields in the same fixed order. Adding, removing or reordering
 * a field must therefore change both methods together, or the stream will no longer read back
 * correctly.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class NPAR_pm_s implements XDRType{

	public int          op_type ;
	public int          action ;
	public int          dest_npar ;
	public int          src_npar ;
	public int          port_num ;
	public int          pm_data1 ;
	public int          pm_datap_high ;
	public int          pm_datap_low ;
	public int          rsvdp_high ;
	public int          rsvdp_low ;
	/**
	 * Encode sends exactly 64 entries, so this array must hold at least 64 elements; decode always
	 * replaces it with a new 64-element array.
	 */
	public char         acReserved[] = new char[64];
	public int          reserved ;
	public int          reserved2 ;

	public void xdr_encode(XDRStream xdrs) {
		int i;
		xdrs.xdr_encode_int(op_type);
		xdrs.xdr_encode_int(action);
		xdrs.xdr_encode_int(dest_npar);
		xdrs.xdr_encode_int(src_npar);
		xdrs.xdr_encode_int(port_num);
		xdrs.xdr_encode_int(pm_data1);
		xdrs.xdr_encode_int(pm_datap_high);
		xdrs.xdr_encode_int(pm_datap_low);
		xdrs.xdr_encode_int(rsvdp_high);
		xdrs.xdr_encode_int(rsvdp_low);
		for (i=0;i< 64;i++) {
			xdrs.xdr_encode_char(acReserved[i]);
		}
		xdrs.xdr_encode_int(reserved);
		xdrs.xdr_encode_int(reserved2);
}


	public void xdr_decode(XDRStream xdrs) throws RPCError {
		int i;
		op_type = xdrs.xdr_decode_int();
		action = xdrs.xdr_decode_int();
		dest_npar = xdrs.xdr_decode_int();
		src_npar = xdrs.xdr_decode_int();
		port_num = xdrs.xdr_decode_int();
		pm_data1 = xdrs.xdr_decode_int();
		pm_datap_high = xdrs.xdr_decode_int();
		pm_datap_low = xdrs.xdr_decode_int();
		rsvdp_high = xdrs.xdr_decode_int();
		rsvdp_low = xdrs.xdr_decode_int();
		acReserved = new char[64];
		for (i=0;i< 64;i++) {
			  acReserved[i] = xdrs.xdr_decode_char();
		}
		reserved = xdrs.xdr_decode_int();
		reserved2 = xdrs.xdr_decode_int();
}}
