/*
 * Transfers an optional qisa_cache_stats_data_info_64_t through XDR: one boolean marks presence,
 * and the nested encoding follows only when it is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Class to hold pointer to qisa_cache_stats_data_info_64_t.
 */
public class qisa_cache_stats_data_info_64_t_ptr implements XDRType {

	/**
	 * Holds the pointer to qisa_cache_stats_data_info_64_t.
	 */
	public qisa_cache_stats_data_info_64_t value;

	@Override
	public void xdr_encode(XDRStream xdrs) {
		boolean isNull = (value == null);
		xdrs.xdr_encode_boolean(!isNull);
		if(!isNull)
			value.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Nulled up front, so when the flag reads false the field ends up null instead of keeping
		// an earlier decoded object.
		value = null;
		boolean isNotNull = xdrs.xdr_decode_boolean();
		if(isNotNull) {
			value = new qisa_cache_stats_data_info_64_t();
			value.xdr_decode(xdrs);
		}
	}
}
