/*
 * Carries an optional qisa_get_lun_lckd_cache_blks_t on an XDRStream: a boolean tells whether the
 * record follows.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_get_lun_lckd_cache_blks_t_ptr implements XDRType {

	public qisa_get_lun_lckd_cache_blks_t value;

	public qisa_get_lun_lckd_cache_blks_t_ptr() {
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
		// The reset keeps a reused instance from returning an old record when the flag reads
		// false.
		value = null;
		if (xdrs.xdr_decode_boolean()) {
			value = new qisa_get_lun_lckd_cache_blks_t();
			value.xdr_decode(xdrs);
		}
	}

}
