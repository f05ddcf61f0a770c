/*
 * Sends a qisa_smart_attribute_t that may be null as a boolean flag, then the attribute's fields
 * only when the flag is true; decode mirrors this.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

// pointer class for struct qisa_smart_attribute_t

public class qisa_smart_attribute_t_ptr implements XDRType {

	public qisa_smart_attribute_t value;

	public void xdr_encode (XDRStream xdrs) {
		xdrs.xdr_encode_boolean (value != null);
		if (value != null) {
			value.xdr_encode (xdrs);
		}
	}

	public void xdr_decode (XDRStream xdrs) throws RPCError {
		// Reset so that a false flag yields null.
		value = null;
		if (xdrs.xdr_decode_boolean ()) {
			value = new qisa_smart_attribute_t ();
			value.xdr_decode (xdrs);
		}
	}
}
