/*
 * Optional qisa_vpgroup_id_t: a boolean flag, then the identifier only when value is non-null.
 * Decode clears value first, so a false flag yields null.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_vpgroup_id_t_ptr implements XDRType {
	public qisa_vpgroup_id_t value;

	public qisa_vpgroup_id_t_ptr() {}

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if (value != null) {
			value.xdr_encode(xdrs);
		}
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;

		if (xdrs.xdr_decode_boolean()) {
			value = new qisa_vpgroup_id_t();
			value.xdr_decode(xdrs);
		}
	}
}
