/*
 * Encodes an optional qisa_diag_stat_info_t as a boolean presence flag, followed by the structure
 * only when the flag is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_diag_stat_info_t_ptr implements XDRType {
	public qisa_diag_stat_info_t value;

	public qisa_diag_stat_info_t_ptr() {
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if (value != null) value.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Cleared first so that a false flag leaves null rather than a previously decoded value.
		value = null;
		if (xdrs.xdr_decode_boolean()) {
			value = new qisa_diag_stat_info_t();
			value.xdr_decode(xdrs);
		}
	}
}
