package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Cluster member id list response pointer
 */
public class qisa_cluster_mem_id_list_rsp_t_ptr implements XDRType {
	/**
	 * Pointer to the cluster member id list response
	 */
	public qisa_cluster_mem_id_list_rsp_t value;

	/**
	 * A leading boolean marks presence; false writes nothing more, which models a null pointer on
	 * the wire.
	 */
	@Override
	public void xdr_encode(XDRStream _xdr_s) {
		_xdr_s.xdr_encode_boolean(value != null);
		if (value != null) {
			value.xdr_encode(_xdr_s);
		}
	}

	/**
	 * Resets value first so a false flag leaves null, not a previous decode result.
	 */
	@Override
	public void xdr_decode(XDRStream _xdr_s) throws RPCError {
		value = null;
		if (_xdr_s.xdr_decode_boolean()) {
			value = new qisa_cluster_mem_id_list_rsp_t();
			value.xdr_decode(_xdr_s);
		}
	}
}
