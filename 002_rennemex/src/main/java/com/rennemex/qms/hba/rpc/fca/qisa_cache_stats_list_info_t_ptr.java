/*
 * Encodes an optional qisa_cache_stats_list_info_t as a presence flag followed, when true, by the
 * whole list structure; decoding mirrors that order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Class to hold a pointer to qisa_cache_stats_list_info_t. 
 */
public class qisa_cache_stats_list_info_t_ptr implements XDRType {

	/**
	 * Holds the pointer to qisa_cache_stats_list_info_t. 
	 */
	public qisa_cache_stats_list_info_t value;

	@Override
	public void xdr_encode(XDRStream xdrs) {
		boolean isNull = (value == null);
		// When value is null only false is written, so decode reads no list body.
		xdrs.xdr_encode_boolean(!isNull);
		if(!isNull)
			value.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;
		boolean isNotNull = xdrs.xdr_decode_boolean();
		if(isNotNull) {
			value = new qisa_cache_stats_list_info_t();
			value.xdr_decode(xdrs);
		}
	}
}
