/*
 * Optional wrapper for the cache pool request: a boolean flag says whether a
 * qisa_set_cache_pool_params_t follows, and decode leaves value null when the flag is false.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_set_cache_pool_params_t_ptr implements XDRType {
	/*
	 * Public Fields *
	 */

	public qisa_set_cache_pool_params_t value;

	@Override
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if (value != null) {
			value.xdr_encode(xdrs);
		}
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;
		if (xdrs.xdr_decode_boolean()) {
			value = new qisa_set_cache_pool_params_t();
			value.xdr_decode(xdrs);
		}
	}
}
