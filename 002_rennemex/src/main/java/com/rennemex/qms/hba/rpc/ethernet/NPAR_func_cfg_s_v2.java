/*
 * Serializes a function configuration record to and from an XDR stream with the same field layout
 * as the non-chained form, followed by an optional next record and a trailing map int. Records
 * form a singly linked chain through next, each preceded by a boolean presence flag, and each
 * record's map comes after its whole tail: for two records the stream holds record one's fields,
 * true, record two's fields, false, record two's map, record one's map. Encode and decode recurse
 * in the same order, so stack depth grows with chain length.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class NPAR_func_cfg_s_v2 implements XDRType
{

	public NPAR_func_cfg_s_v2()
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
		for(int i = 0; i < 4; i++)
			xdrstream.xdr_encode_char(pad[i]);

		xdrstream.xdr_encode_int(ncfg_datap_high);
		xdrstream.xdr_encode_int(ncfg_datap_low);
		xdrstream.xdr_encode_int(rsvdp_high);
		xdrstream.xdr_encode_int(rsvdp_low);
		for(int i = 0; i < 64; i++)
			xdrstream.xdr_encode_char(acReserved[i]);

		xdrstream.xdr_encode_int(reserved);
		xdrstream.xdr_encode_int(reserved2);
		// False ends the chain, and nothing of a following record is written.
		xdrstream.xdr_encode_boolean(next != null);
		if(next != null)
			next.xdr_encode(xdrstream);
		// Written after the recursive call, so this record's map lands after everything its
		// successors wrote; moving it ahead of next on only one side would misalign the decoder.
		xdrstream.xdr_encode_int(map);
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
		// Cleared before the flag is read, so a reused object drops an earlier chain.
		next = null;
		if(xdrstream.xdr_decode_boolean())
		{
			next = new NPAR_func_cfg_s_v2();
			next.xdr_decode(xdrstream);
		}
		// Read only after the whole tail is decoded, matching where the encoder writes it.
		map = xdrstream.xdr_decode_int();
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
	/** @supplierCardinality 0..1 
	 * @link aggregation 
	 * @label next*/
	public NPAR_func_cfg_s_v2 next;
	public int map;
}
