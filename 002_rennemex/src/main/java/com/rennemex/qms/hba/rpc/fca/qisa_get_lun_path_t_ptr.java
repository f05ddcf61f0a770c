/*
 * Encodes an optional qisa_get_lun_path_t as a presence boolean followed by the record only when
 * present; decoding reads the same layout.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_get_lun_path_t_ptr implements XDRType {

	public qisa_get_lun_path_t value;

	public qisa_get_lun_path_t_ptr() {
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
		// Reset first so a false flag yields null on a reused instance.
		value = null;
		if (xdrs.xdr_decode_boolean()) {
			value = new qisa_get_lun_path_t();
			value.xdr_decode(xdrs);
		}
	}

}
