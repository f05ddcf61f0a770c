/*
 * Encodes a cache stats list as a version, an item count, a fixed block of 248 item records and 32
 * reserved ints; decode reads the same layout back.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Class implemented to Holds cache stats list information.
 */
public class qisa_cache_stats_list_info_t implements XDRType {

	public int list_version;
	public int num_of_items;
	public qisa_cache_stats_item_info_t[] item_info = new qisa_cache_stats_item_info_t[248];
	public int[] reserved = new int[32];

	@Override
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(list_version);
		xdrs.xdr_encode_int(num_of_items);
		// All 248 slots are written whatever num_of_items says, and the array starts full of
		// nulls, so every slot must hold an item before encoding.
		for (int i = 0; i < 248; i++)
			item_info[i].xdr_encode(xdrs);
		for (int i = 0; i < 32; i++)
			xdrs.xdr_encode_int(reserved[i]);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		list_version = xdrs.xdr_decode_int();
		num_of_items = xdrs.xdr_decode_int();
		item_info = new qisa_cache_stats_item_info_t[248];
		for (int i = 0; i < 248; i++) {
			item_info[i] = new qisa_cache_stats_item_info_t();
			item_info[i].xdr_decode(xdrs);
		}
		reserved = new int[32];
		for (int i = 0; i < 32; i++)
			reserved[i] = xdrs.xdr_decode_int();
	}
}
