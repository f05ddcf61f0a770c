package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Encodes an optional qisa_drive_id_t as a boolean flag, followed by the identifier only when it
 * is non-null.
 */
public class qisa_drive_id_t_ptr implements XDRType {
	public qisa_drive_id_t value;

	public qisa_drive_id_t_ptr() {
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if (value != null) value.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Cleared first so that a false flag leaves null rather than an old value.
		value = null;
		if (xdrs.xdr_decode_boolean()) {
			value = new qisa_drive_id_t();
			value.xdr_decode(xdrs);
		}
	}
}
