/*
 * Carries an optional qisa_shutdown_t over an XDRStream as a boolean presence flag, followed by
 * the struct only when that flag is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

// pointer class for struct qisa_shutdown_t

public class qisa_shutdown_t_ptr implements XDRType {

	public qisa_shutdown_t value;

	public void xdr_encode (XDRStream xdrs) {
		xdrs.xdr_encode_boolean (value != null);
		if (value != null) {
			value.xdr_encode (xdrs);
		}
	}

	public void xdr_decode (XDRStream xdrs) throws RPCError {
		// Cleared first so that a false flag leaves null rather than an earlier value.
		value = null;
		if (xdrs.xdr_decode_boolean ()) {
			value = new qisa_shutdown_t ();
			value.xdr_decode (xdrs);
		}
	}
}
