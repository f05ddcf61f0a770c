/*
 * Wraps an optional qisa_get_lun_cache_stats_t for an XDRStream: a presence boolean comes first,
 * then the record only if that boolean is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_get_lun_cache_stats_t_ptr implements XDRType {

	public qisa_get_lun_cache_stats_t value;

	public qisa_get_lun_cache_stats_t_ptr() {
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
		// The reset matters when one instance is reused, since a false flag would otherwise keep
		// the previous value.
		value = null;
		if (xdrs.xdr_decode_boolean()) {
			value = new qisa_get_lun_cache_stats_t();
			value.xdr_decode(xdrs);
		}
	}

}
