/*
 * Sends an optional qisa_status_t as a presence boolean followed, when true, by the status record
 * itself.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

// pointer class for struct qisa_status_t

public class qisa_status_t_ptr implements XDRType {

	public qisa_status_t value;

	public void xdr_encode (XDRStream xdrs) {
		xdrs.xdr_encode_boolean (value != null);
		if (value != null) {
			value.xdr_encode (xdrs);
		}
	}

	public void xdr_decode (XDRStream xdrs) throws RPCError {
		// Cleared so that a false flag decodes to null.
		value = null;
		if (xdrs.xdr_decode_boolean ()) {
			value = new qisa_status_t ();
			value.xdr_decode (xdrs);
		}
	}
}
