/*
 * Serializes one function entry to and from an XDR stream: four ints, a six-char block and a
 * two-char pad block, six more ints, a 64-char block and two final ints. Both methods use the same
 * order, and NPAR_pci_cfg_s encodes eight of these entries in a row, so a layout change here
 * shifts every later entry too.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class NPAR_pci_func_cfg_s implements XDRType
{

	/**
	 * Allocates the three char arrays at the lengths the encode loops read (6, 2 and 64); an array
	 * shorter than its loop makes encoding throw ArrayIndexOutOfBoundsException.
	 */
	public NPAR_pci_func_cfg_s()
	{
		def_mac_addr = new char[6];
		pad = new char[2];
		acReserved = new char[64];
	}

	public void xdr_encode(XDRStream xdrstream)
	{
		xdrstream.xdr_encode_int(func_type);
		xdrstream.xdr_encode_int(func_id);
		xdrstream.xdr_encode_int(min_bw);
		xdrstream.xdr_encode_int(max_bw);
		// Each of the six chars is written on its own through xdr_encode_char, followed by the two
		// pad chars.
		for(int i = 0; i < 6; i++)
			xdrstream.xdr_encode_char(def_mac_addr[i]);

		for(int i = 0; i < 2; i++)
			xdrstream.xdr_encode_char(pad[i]);

		xdrstream.xdr_encode_int(port_num);
		xdrstream.xdr_encode_int(pcfg_data1);
		xdrstream.xdr_encode_int(pcfg_datap_high);
		xdrstream.xdr_encode_int(pcfg_datap_low);
		xdrstream.xdr_encode_int(rsvdp_high);
		xdrstream.xdr_encode_int(rsvdp_low);
		for(int i = 0; i < 64; i++)
			xdrstream.xdr_encode_char(acReserved[i]);

		xdrstream.xdr_encode_int(reserved);
		xdrstream.xdr_encode_int(reserved2);
	}

	public void xdr_decode(XDRStream xdrstream)
		throws RPCError
	{
		func_type = xdrstream.xdr_decode_int();
		func_id = xdrstream.xdr_decode_int();
		min_bw = xdrstream.xdr_decode_int();
		max_bw = xdrstream.xdr_decode_int();
		// New arrays replace any the caller set, and the decoded chars are stored as read, with no
		// conversion.
		def_mac_addr = new char[6];
		for(int i = 0; i < 6; i++)
			def_mac_addr[i] = xdrstream.xdr_decode_char();

		pad = new char[2];
		for(int i = 0; i < 2; i++)
			pad[i] = xdrstream.xdr_decode_char();

		port_num = xdrstream.xdr_decode_int();
		pcfg_data1 = xdrstream.xdr_decode_int();
		pcfg_datap_high = xdrstream.xdr_decode_int();
		pcfg_datap_low = xdrstream.xdr_decode_int();
		rsvdp_high = xdrstream.xdr_decode_int();
		rsvdp_low = xdrstream.xdr_decode_int();
		acReserved = new char[64];
		for(int i = 0; i < 64; i++)
			acReserved[i] = xdrstream.xdr_decode_char();

		reserved = xdrstream.xdr_decode_int();
		reserved2 = xdrstream.xdr_decode_int();
	}

	public int func_type;
	public int func_id;
	public int min_bw;
	public int max_bw;
	public char def_mac_addr[];
	public char pad[];
	public int port_num;
	public int pcfg_data1;
	public int pcfg_datap_high;
	public int pcfg_datap_low;
	public int rsvdp_high;
	public int rsvdp_low;
	public char acReserved[];
	public int reserved;
	public int reserved2;
}
