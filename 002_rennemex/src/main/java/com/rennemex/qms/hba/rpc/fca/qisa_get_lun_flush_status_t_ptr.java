/*
 * Encodes an optional qisa_get_lun_flush_status_t as a boolean flag, followed by the record only
 * when value is non-null; decoding mirrors this.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_get_lun_flush_status_t_ptr implements XDRType {

	public qisa_get_lun_flush_status_t value;

	public qisa_get_lun_flush_status_t_ptr() {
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
		// Reset before reading so that an absent record yields null instead of a stale one.
		value = null;
		if (xdrs.xdr_decode_boolean()) {
			value = new qisa_get_lun_flush_status_t();
			value.xdr_decode(xdrs);
		}
	}

}
