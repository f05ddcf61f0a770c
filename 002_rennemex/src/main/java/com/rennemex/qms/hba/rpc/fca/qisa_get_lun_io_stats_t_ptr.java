/*
 * Represents an optional qisa_get_lun_io_stats_t on an XDRStream as a boolean flag, followed by
 * the record only when the flag is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_get_lun_io_stats_t_ptr implements XDRType {

	public qisa_get_lun_io_stats_t value;

	public qisa_get_lun_io_stats_t_ptr() {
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
		// Cleared first so a false flag leaves value null on a reused instance.
		value = null;
		if (xdrs.xdr_decode_boolean()) {
			value = new qisa_get_lun_io_stats_t();
			value.xdr_decode(xdrs);
		}
	}

}
