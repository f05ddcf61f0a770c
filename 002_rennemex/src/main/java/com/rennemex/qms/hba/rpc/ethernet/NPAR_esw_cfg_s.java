/*
 * Serializes an embedded switch configuration record built from fixed-size arrays. The layout is
 * four control ints, two pairs of capability ints, eight port property entries, eight port policy
 * entries, two data pointer ints, 64 reserved chars and two reserved ints. xdr_decode consumes the
 * stream in exactly the order xdr_encode produces it, so the field sequence in both methods must
 * match. The two object arrays start with null slots and are populated only by xdr_decode.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class NPAR_esw_cfg_s implements XDRType {
	public int operation;		/* Control for ESW config */
	public int port_num;		/* Port number */
	public int sub_cmd;		/* Sub command */
	public int port_map;		/* Bitmap of ports that are configured */
	public int max_ucast_filter[] = new int[2];/* UC filters supported */
	public int max_act_vlan[] = new int[2];	/* Active VLANs supported */
	/**
	 * Eight slots each for properties and policies. Encode calls every slot, so all sixteen must
	 * be non-null before encoding.
	 */
	public NPAR_esw_prop_s port_prop[] = new NPAR_esw_prop_s[8];/* Per-port properties */
	public NPAR_esw_policy_s port_policy[] = new NPAR_esw_policy_s[8];/* Further per-port props */
	public int esw_datap_high;	/* Embedded switch data pointer - High */
	public int esw_datap_low;	/* Embedded switch data pointer - Low */
	public char acReserved[] = new char[64];
	public int reserved;
	public int reserved2;
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(operation);
		xdrs.xdr_encode_int(port_num);
		xdrs.xdr_encode_int(sub_cmd);
		xdrs.xdr_encode_int(port_map);
		// Array lengths are not sent; the loops fix the count at two ints each, so each array
		// needs at least two elements.
		for (int i=0;i<2;i++)
			xdrs.xdr_encode_int(max_ucast_filter[i]);
		for (int i=0;i<2;i++)
			xdrs.xdr_encode_int(max_act_vlan[i]);
		for (int i=0;i<8;i++)
			port_prop[i].xdr_encode(xdrs);
		for (int i=0;i<8;i++)
			port_policy[i].xdr_encode(xdrs);
		xdrs.xdr_encode_int(esw_datap_high);
		xdrs.xdr_encode_int(esw_datap_low);
		for (int i=0;i<64;i++)
			xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(reserved);
		xdrs.xdr_encode_int(reserved2);
	}
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		operation = xdrs.xdr_decode_int();
		port_num = xdrs.xdr_decode_int();
		sub_cmd = xdrs.xdr_decode_int();
		port_map = xdrs.xdr_decode_int();
		max_ucast_filter = new int[2];
		for (int i=0;i<2;i++)
			max_ucast_filter[i] = xdrs.xdr_decode_int();
		max_act_vlan = new int[2];
		for (int i=0;i<2;i++)
			max_act_vlan[i] = xdrs.xdr_decode_int();
		// New arrays and entries are built on every decode, so references taken to the old arrays
		// keep their old contents.
		port_prop = new NPAR_esw_prop_s[8];
		for (int i=0;i<8;i++) {
			port_prop[i] = new NPAR_esw_prop_s();
			port_prop[i].xdr_decode(xdrs);
		}
		port_policy = new NPAR_esw_policy_s[8];
		for (int i=0;i<8;i++) {
			port_policy[i] = new NPAR_esw_policy_s();
			port_policy[i].xdr_decode(xdrs);
		}
		esw_datap_high = xdrs.xdr_decode_int();
		esw_datap_low = xdrs.xdr_decode_int();
		acReserved = new char[64];
		for (int i=0;i<64;i++)
			acReserved[i] = xdrs.xdr_decode_char();
		reserved = xdrs.xdr_decode_int();
		reserved2 = xdrs.xdr_decode_int();
	}
}
