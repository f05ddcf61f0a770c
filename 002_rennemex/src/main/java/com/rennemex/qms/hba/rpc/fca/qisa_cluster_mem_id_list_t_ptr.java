/*
 * Wraps a cluster member id list as an optional XDR value: a presence flag, then the list body
 * only when the list is present.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Cluster member id list pointer
 */
public class qisa_cluster_mem_id_list_t_ptr implements XDRType {
	/**
	 * Pointer to cluster member id list.
	 */
	public qisa_cluster_mem_id_list_t value;

	@Override
	public void xdr_encode(XDRStream _xdr_s) {
		_xdr_s.xdr_encode_boolean(value != null);
		if (value != null) {
			value.xdr_encode(_xdr_s);
		}
	}

	@Override
	public void xdr_decode(XDRStream _xdr_s) throws RPCError {
		// Cleared first so a false flag yields null, not an earlier decode's value.
		value = null;
		if (_xdr_s.xdr_decode_boolean()) {
			value = new qisa_cluster_mem_id_list_t();
			value.xdr_decode(_xdr_s);
		}
	}
}
