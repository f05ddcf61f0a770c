/*
 * Carries an optional qisa_cache_pool_params_info_t over XDR as a presence flag, followed by the
 * structure's own encoding only when the flag is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Class to hold a pointer to qisa_cache_pool_params_info_t.
 */
public class qisa_cache_pool_params_info_t_ptr implements XDRType {

	/**
	 * Holds the pointer to qisa_cache_pool_params_info_t.
	 */
	public qisa_cache_pool_params_info_t value;

	@Override
	public void xdr_encode(XDRStream xdrs) {
		boolean isNull = (value == null);
		xdrs.xdr_encode_boolean(!isNull);
		if(!isNull)
			value.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Reset first, so a false flag yields null rather than a leftover object.
		value = null;
		boolean isNotNull = xdrs.xdr_decode_boolean();
		if(isNotNull) {
			value = new qisa_cache_pool_params_info_t();
			value.xdr_decode(xdrs);
		}
	}
}
