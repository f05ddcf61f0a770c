/*
 * Serializes a function configuration record to and from an XDR stream: eleven ints, a four-char
 * pad block, four more ints, a 64-char reserved block, then two ints. xdr_encode and xdr_decode
 * list the fields in the same order, and the reader on the other side must expect exactly that
 * order, so any change must be made in both methods.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class NPAR_func_cfg_s implements XDRType
{

	/**
	 * Sizes the char arrays to match the loop bounds in xdr_encode; if a caller swaps in a shorter
	 * array, encoding throws ArrayIndexOutOfBoundsException, while elements beyond 4 or 64 are
	 * never written.
	 */
	public NPAR_func_cfg_s()
	{
		pad = new char[4];
		acReserved = new char[64];
	}

	public void xdr_encode(XDRStream xdrstream)
	{
		xdrstream.xdr_encode_int(func_id);
		xdrstream.xdr_encode_int(op_mode);
		xdrstream.xdr_encode_int(port_num);
		xdrstream.xdr_encode_int(fw_capab);
		xdrstream.xdr_encode_int(min_bw);
		xdrstream.xdr_encode_int(max_bw);
		xdrstream.xdr_encode_int(avg_bw);
		xdrstream.xdr_encode_int(burst_size);
		xdrstream.xdr_encode_int(max_tx_queues);
		xdrstream.xdr_encode_int(max_rx_queues);
		xdrstream.xdr_encode_int(ncfg_data1);
		// Each pad char goes through xdr_encode_char separately, so the block is written as four
		// char items.
		for(int i = 0; i < 4; i++)
			xdrstream.xdr_encode_char(pad[i]);

		// The high word is written before the low word, and decode reads them in that same order.
		xdrstream.xdr_encode_int(ncfg_datap_high);
		xdrstream.xdr_encode_int(ncfg_datap_low);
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
		func_id = xdrstream.xdr_decode_int();
		op_mode = xdrstream.xdr_decode_int();
		port_num = xdrstream.xdr_decode_int();
		fw_capab = xdrstream.xdr_decode_int();
		min_bw = xdrstream.xdr_decode_int();
		max_bw = xdrstream.xdr_decode_int();
		avg_bw = xdrstream.xdr_decode_int();
		burst_size = xdrstream.xdr_decode_int();
		max_tx_queues = xdrstream.xdr_decode_int();
		max_rx_queues = xdrstream.xdr_decode_int();
		ncfg_data1 = xdrstream.xdr_decode_int();
		// A fresh array is allocated on each decode, replacing any array the caller set.
		pad = new char[4];
		for(int i = 0; i < 4; i++)
			pad[i] = xdrstream.xdr_decode_char();

		ncfg_datap_high = xdrstream.xdr_decode_int();
		ncfg_datap_low = xdrstream.xdr_decode_int();
		rsvdp_high = xdrstream.xdr_decode_int();
		rsvdp_low = xdrstream.xdr_decode_int();
		acReserved = new char[64];
		for(int i = 0; i < 64; i++)
			acReserved[i] = xdrstream.xdr_decode_char();

		reserved = xdrstream.xdr_decode_int();
		reserved2 = xdrstream.xdr_decode_int();
	}

	public int func_id;
	public int op_mode;
	public int port_num;
	public int fw_capab;
	public int min_bw;
	public int max_bw;
	public int avg_bw;
	public int burst_size;
	public int max_tx_queues;
	public int max_rx_queues;
	public int ncfg_data1;
	public char pad[];
	public int ncfg_datap_high;
	public int ncfg_datap_low;
	public int rsvdp_high;
	public int rsvdp_low;
	public char acReserved[];
	public int reserved;
	public int reserved2;
}
