/*
 * Sends a qisa_cache_pool_params_req_t that may be null: a boolean goes first, and the structure's
 * fields follow only if it is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Class to hold a pointer to qisa_cache_pool_params_req_t.
 */
public class qisa_cache_pool_params_req_t_ptr implements XDRType {

	/**
	 * Holds the pointer to qisa_cache_pool_params_req_t.
	 */
	public qisa_cache_pool_params_req_t value;

	@Override
	public void xdr_encode(XDRStream xdrs) {
		boolean isNull = (value == null);
		xdrs.xdr_encode_boolean(!isNull);
		if(!isNull)
			value.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Cleared before reading so a false flag never leaves an older object in place.
		value = null;
		boolean isNotNull = xdrs.xdr_decode_boolean();
		if(isNotNull) {
			value = new qisa_cache_pool_params_req_t();
			value.xdr_decode(xdrs);
		}
	}
}
