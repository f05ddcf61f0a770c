/*
 * Optional qisa_wwuln_id_input_t: a presence flag precedes the body, which is sent only when value
 * is non-null. Decode resets value to null first, so a false flag leaves null.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_wwuln_id_input_t_ptr implements XDRType {
	public qisa_wwuln_id_input_t value;

	public qisa_wwuln_id_input_t_ptr() {}

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if (value != null) {
			value.xdr_encode(xdrs);
		}
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;

		if (xdrs.xdr_decode_boolean()) {
			value = new qisa_wwuln_id_input_t();
			value.xdr_decode(xdrs);
		}
	}
}
