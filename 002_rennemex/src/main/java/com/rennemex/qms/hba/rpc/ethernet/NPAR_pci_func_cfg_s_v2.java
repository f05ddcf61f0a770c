/*
 * Serializes one record of integers and fixed-length char arrays to and from an XDR stream, and
 * chains further records through next as a linked list. xdr_encode writes every field in
 * declaration order, then a boolean presence flag, then recurses into next. xdr_decode reads in
 * that same order, so both methods must keep identical field order and array lengths or every
 * later value is read from the wrong position. Decoding replaces the arrays with fresh ones and
 * rebuilds the list node by node.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class NPAR_pci_func_cfg_s_v2 implements XDRType{

	public int          func_type ;
	public int          func_id ;
	public int          min_bw ;
	public int          max_bw ;
	/**
	 * Sized 6 because encode reads exactly six entries: a shorter array assigned here throws
	 * ArrayIndexOutOfBoundsException, and any extra entries are silently dropped.
	 */
	public char         def_mac_addr[] = new char[6];
	public char         pad[] = new char[2];
	public int          port_num ;
	public int          pcfg_data1 ;
	public int          pcfg_datap_high ;
	public int          pcfg_datap_low ;
	public int          rsvdp_high ;
	public int          rsvdp_low ;
	public char         acReserved[] = new char[64];
	public int          reserved ;
	public int          reserved2 ;
	/**
	 * Null ends the list: encode writes false for it, and decode sets it back to null before
	 * reading the flag.
	 */
	public NPAR_pci_func_cfg_s_v2         next ;

	public void xdr_encode(XDRStream xdrs) {
		int i;
		xdrs.xdr_encode_int(func_type);
		xdrs.xdr_encode_int(func_id);
		xdrs.xdr_encode_int(min_bw);
		xdrs.xdr_encode_int(max_bw);
		for (i=0;i< 6;i++) {
			xdrs.xdr_encode_char(def_mac_addr[i]);
		}
		for (i=0;i< 2;i++) {
			xdrs.xdr_encode_char(pad[i]);
		}
		xdrs.xdr_encode_int(port_num);
		xdrs.xdr_encode_int(pcfg_data1);
		xdrs.xdr_encode_int(pcfg_datap_high);
		xdrs.xdr_encode_int(pcfg_datap_low);
		xdrs.xdr_encode_int(rsvdp_high);
		xdrs.xdr_encode_int(rsvdp_low);
		for (i=0;i< 64;i++) {
			xdrs.xdr_encode_char(acReserved[i]);
		}
		xdrs.xdr_encode_int(reserved);
		xdrs.xdr_encode_int(reserved2);
		xdrs.xdr_encode_boolean(next!= null);
		if (next!= null) {
			next.xdr_encode(xdrs);
		}
}


	public void xdr_decode(XDRStream xdrs) throws RPCError {
		int i;
		func_type = xdrs.xdr_decode_int();
		func_id = xdrs.xdr_decode_int();
		min_bw = xdrs.xdr_decode_int();
		max_bw = xdrs.xdr_decode_int();
		def_mac_addr = new char[6];
		for (i=0;i< 6;i++) {
			  def_mac_addr[i] = xdrs.xdr_decode_char();
		}
		pad = new char[2];
		for (i=0;i< 2;i++) {
			  pad[i] = xdrs.xdr_decode_char();
		}
		port_num = xdrs.xdr_decode_int();
		pcfg_data1 = xdrs.xdr_decode_int();
		pcfg_datap_high = xdrs.xdr_decode_int();
		pcfg_datap_low = xdrs.xdr_decode_int();
		rsvdp_high = xdrs.xdr_decode_int();
		rsvdp_low = xdrs.xdr_decode_int();
		acReserved = new char[64];
		for (i=0;i< 64;i++) {
			  acReserved[i] = xdrs.xdr_decode_char();
		}
		reserved = xdrs.xdr_decode_int();
		reserved2 = xdrs.xdr_decode_int();
		next = null;
		if (xdrs.xdr_decode_boolean()){
			next = new NPAR_pci_func_cfg_s_v2();
			next.xdr_decode(xdrs);
		}
}}
