/*
 * Optionally carries a qisa_clear_persistent_reserve_t over XDR: a boolean says whether the
 * structure follows, and the nested encoding is written or read only when it does.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Class to hold pointer to qisa_clear_persistent_reserve_t.
 */
public class qisa_clear_persistent_reserve_t_ptr implements XDRType {

	/**
	 * Holds the pointer to qisa_clear_persistent_reserve_t.
	 */
	public qisa_clear_persistent_reserve_t value;

	@Override
	public void xdr_encode(XDRStream xdrs) {
		boolean isNull = (value == null);
		xdrs.xdr_encode_boolean(!isNull);
		if(!isNull)
			value.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Cleared first so a false flag decodes to null.
		value = null;
		boolean isNotNull = xdrs.xdr_decode_boolean();
		if(isNotNull) {
			value = new qisa_clear_persistent_reserve_t();
			value.xdr_decode(xdrs);
		}
	}
}
