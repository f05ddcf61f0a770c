package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Encodes an optional qisa_ena_wb_lun_cache_t as a presence flag, followed by the structure only
 * when the value is non-null.
 */
public class qisa_ena_wb_lun_cache_t_ptr implements XDRType {
	public qisa_ena_wb_lun_cache_t value;

	public qisa_ena_wb_lun_cache_t_ptr() {
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if (value != null) value.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Reset first so that a false flag leaves null instead of an object from an earlier
		// decode.
		value = null;
		if (xdrs.xdr_decode_boolean()) {
			value = new qisa_ena_wb_lun_cache_t();
			value.xdr_decode(xdrs);
		}
	}
}
