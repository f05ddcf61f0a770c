/*
 * Encodes an optional set-member-type message: a presence flag, then the message only if value is
 * non-null.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Cluster set member type pointer
 */
public class qisa_cluster_set_member_type_t_ptr implements XDRType {
	/**
	 * Pointer to cluster set member type.
	 */
	public qisa_cluster_set_member_type_t value;

	@Override
	public void xdr_encode(XDRStream _xdr_s) {
		_xdr_s.xdr_encode_boolean(value != null);
		if (value != null) {
			value.xdr_encode(_xdr_s);
		}
	}

	@Override
	public void xdr_decode(XDRStream _xdr_s) throws RPCError {
		// Cleared first so a false flag leaves null, not the result of an earlier decode.
		value = null;
		if (_xdr_s.xdr_decode_boolean()) {
			value = new qisa_cluster_set_member_type_t();
			value.xdr_decode(_xdr_s);
		}
	}
}
