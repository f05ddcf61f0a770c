package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Encodes an optional qisa_ena_wb_lun_cache_req_t as a boolean flag, followed by the request only
 * when the flag is true.
 */
public class qisa_ena_wb_lun_cache_req_t_ptr implements XDRType {
	public qisa_ena_wb_lun_cache_req_t value;

	public qisa_ena_wb_lun_cache_req_t_ptr() {
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if (value != null) value.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Cleared first so that a false flag leaves null rather than an earlier decoded request.
		value = null;
		if (xdrs.xdr_decode_boolean()) {
			value = new qisa_ena_wb_lun_cache_req_t();
			value.xdr_decode(xdrs);
		}
	}
}
