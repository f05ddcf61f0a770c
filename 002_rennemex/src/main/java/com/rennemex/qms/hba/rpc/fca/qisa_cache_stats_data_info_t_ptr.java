/*
 * Optional qisa_cache_stats_data_info_t carried over XDR as a presence boolean and, if true, the
 * structure's own encoding, with decode reading the same pair.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Class to hold pointer to qisa_cache_stats_data_info_t.
 */
public class qisa_cache_stats_data_info_t_ptr implements XDRType {

	/**
	 * Holds the pointer to qisa_cache_stats_data_info_t.
	 */
	public qisa_cache_stats_data_info_t value;

	@Override
	public void xdr_encode(XDRStream xdrs) {
		boolean isNull = (value == null);
		xdrs.xdr_encode_boolean(!isNull);
		if(!isNull)
			value.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Resetting here keeps a false flag from leaving the old object.
		value = null;
		boolean isNotNull = xdrs.xdr_decode_boolean();
		if(isNotNull) {
			value = new qisa_cache_stats_data_info_t();
			value.xdr_decode(xdrs);
		}
	}
}
