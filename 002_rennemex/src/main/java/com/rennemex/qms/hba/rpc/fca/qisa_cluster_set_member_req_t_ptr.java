/*
 * Carries an optional set-member request over XDR as a boolean presence flag followed by the
 * request body, which is sent only when the flag is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Cluster set member request pointer
 */
public class qisa_cluster_set_member_req_t_ptr implements XDRType {
	/**
	 * Pointer to cluster set member request.
	 */
	public qisa_cluster_set_member_req_t value;

	@Override
	public void xdr_encode(XDRStream _xdr_s) {
		_xdr_s.xdr_encode_boolean(value != null);
		if (value != null) {
			value.xdr_encode(_xdr_s);
		}
	}

	@Override
	public void xdr_decode(XDRStream _xdr_s) throws RPCError {
		// Reset first so that a false flag leaves value null instead of an earlier decode's
		// request.
		value = null;
		if (_xdr_s.xdr_decode_boolean()) {
			value = new qisa_cluster_set_member_req_t();
			value.xdr_decode(_xdr_s);
		}
	}
}
