/*
 * Moves a qisa_clstr_cached_lun_req_t that may be null through XDR as a presence boolean plus,
 * when true, the structure's encoding.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Class to hold a pointer to qisa_clstr_cached_lun_req_t.
 */
public class qisa_clstr_cached_lun_req_t_ptr implements XDRType {

	/**
	 * Holds the pointer to qisa_clstr_cached_lun_req_t.
	 */
	public qisa_clstr_cached_lun_req_t value;

	@Override
	public void xdr_encode(XDRStream xdrs) {
		boolean isNull = (value == null);
		xdrs.xdr_encode_boolean(!isNull);
		if(!isNull)
			value.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Resetting before reading the flag means a false flag leaves null, not a prior request.
		value = null;
		boolean isNotNull = xdrs.xdr_decode_boolean();
		if(isNotNull) {
			value = new qisa_clstr_cached_lun_req_t();
			value.xdr_decode(xdrs);
		}
	}
}
