/*
 * Wraps a qisa_cache_stats_item_info_t that may be absent; encode writes a boolean and then the
 * item only when present, and decode reads the same.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Class to hold a pointer to qisa_cache_stats_item_info_t.
 */
public class qisa_cache_stats_item_info_t_ptr implements XDRType {

	/**
	 * Holds the pointer to qisa_cache_stats_item_info_t.
	 */
	public qisa_cache_stats_item_info_t value;

	@Override
	public void xdr_encode(XDRStream xdrs) {
		boolean isNull = (value == null);
		xdrs.xdr_encode_boolean(!isNull);
		if(!isNull)
			value.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Set to null first, so absence on the wire means null here.
		value = null;
		boolean isNotNull = xdrs.xdr_decode_boolean();
		if(isNotNull) {
			value = new qisa_cache_stats_item_info_t();
			value.xdr_decode(xdrs);
		}
	}
}
