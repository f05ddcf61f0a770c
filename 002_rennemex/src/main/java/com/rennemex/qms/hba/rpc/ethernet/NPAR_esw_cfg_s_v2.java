/*
 * Serializes the embedded switch configuration record with port properties and port policy each
 * held as a single optional structure rather than an array of eight. A boolean precedes each
 * optional structure on the stream to say whether it follows. xdr_encode derives that flag from a
 * null check, and xdr_decode creates the structure only when the flag is true. Both methods must
 * keep the same field order, and a fresh instance leaves both optional fields null.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class NPAR_esw_cfg_s_v2 implements XDRType {
	public int operation;		/* Control for ESW config */
	public int port_num;		/* Port number */
	public int sub_cmd;		/* Sub command */
	public int port_map;		/* Bitmap of ports that are configured */
	public int max_ucast_filter[] = new int[2]; /* UC filters supported */
	public int max_act_vlan[] = new int[2];	/* Active VLANs supported */
	/**
	 * Null means absent on the wire, and decode leaves it null when the presence flag is false.
	 */
	public NPAR_esw_prop_s_v2 port_prop;/* Per-port properties */
	public NPAR_esw_policy_s_v2 port_policy;  /* Further per-port props */
	public int esw_datap_high;	/* Embedded switch data pointer - High */
	public int esw_datap_low;	/* Embedded switch data pointer - Low */
	public char acReserved[] = new char[64];   /* Reserved */
	public int reserved;          /* Reserved */
	public int reserved2;		/* Reserved */
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(operation);
		xdrs.xdr_encode_int(port_num);
		xdrs.xdr_encode_int(sub_cmd);
		xdrs.xdr_encode_int(port_map);
		for (int i=0;i<2;i++)
			xdrs.xdr_encode_int(max_ucast_filter[i]);
		for (int i=0;i<2;i++)
			xdrs.xdr_encode_int(max_act_vlan[i]);
		// Properties and policy are flagged independently, so any of four combinations can be
		// sent. For example, absent properties with a present policy gives false, true, then the
		// policy fields.
		xdrs.xdr_encode_boolean(port_prop!=null);
		if (port_prop!=null)
			port_prop.xdr_encode(xdrs);
		xdrs.xdr_encode_boolean(port_policy!=null);
		if (port_policy!=null)
			port_policy.xdr_encode(xdrs);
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
		// Cleared before the flag is read so a value from an earlier decode is not kept when the
		// stream marks it absent; port_policy is handled the same way below.
		port_prop = null;
		if (xdrs.xdr_decode_boolean()) {
			port_prop = new NPAR_esw_prop_s_v2();
			port_prop.xdr_decode(xdrs);
		}
		port_policy = null;
		if (xdrs.xdr_decode_boolean()) {
			port_policy = new NPAR_esw_policy_s_v2();
			port_policy.xdr_decode(xdrs);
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
