/*
 * Optional wrapper for qisa_sfp_t: a boolean says whether the message follows, and decode sets
 * value to null before reading that flag.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_sfp_t_ptr implements XDRType {
	/*
	 * Public Fields *
	 */

	public qisa_sfp_t value;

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
			value = new qisa_sfp_t();
			value.xdr_decode(xdrs);
		}
	}
}
