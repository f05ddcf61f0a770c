/*
 * Wraps an optional qisa_get_memory_info_t as a boolean flag followed by the record, which is
 * written only when value is non-null.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_get_memory_info_t_ptr implements XDRType {

	public qisa_get_memory_info_t value;

	public qisa_get_memory_info_t_ptr() {
		value = null;
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean((value != null));
		if (value != null) {
			value.xdr_encode(xdrs);
		}
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Cleared before reading so an absent record leaves null rather than an earlier value.
		value = null;
		if (xdrs.xdr_decode_boolean()) {
			value = new qisa_get_memory_info_t();
			value.xdr_decode(xdrs);
		}
	}

}
