/*
 * Carries an optional qisa_lun_cache_stats_info_t on the stream as a presence boolean followed by
 * the block only when it is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_lun_cache_stats_info_t_ptr implements XDRType {

	public qisa_lun_cache_stats_info_t value;

	@Override
	public void xdr_encode(XDRStream xdr) {
		xdr.xdr_encode_boolean(value != null);
		if (value != null) {
			value.xdr_encode(xdr);
		}

	}

	@Override
	public void xdr_decode(XDRStream xdr) throws RPCError {

		// Starting from null means a false flag yields no value, not a stale one.
		value = null;
		if (xdr.xdr_decode_boolean()) {
			value = new qisa_lun_cache_stats_info_t();
			value.xdr_decode(xdr);
		}

	}
}
