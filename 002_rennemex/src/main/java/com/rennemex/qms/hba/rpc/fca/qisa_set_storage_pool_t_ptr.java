/*
 * Optional wrapper for qisa_set_storage_pool_t that prefixes a presence boolean; decode resets
 * value to null and only builds and decodes a new message when the flag reads true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_set_storage_pool_t_ptr implements XDRType {
	/*
	 * Public Fields *
	 */

	public qisa_set_storage_pool_t value;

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
			value = new qisa_set_storage_pool_t();
			value.xdr_decode(xdrs);
		}
	}
}
