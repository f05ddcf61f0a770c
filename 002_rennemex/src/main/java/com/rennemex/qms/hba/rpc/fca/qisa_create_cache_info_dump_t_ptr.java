/*
 * Encodes an optional cache info dump message, which holds only a header and a status: a presence
 * flag, then the body when value is set.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Create cache info dump pointer
 */
public class qisa_create_cache_info_dump_t_ptr implements XDRType {
	/**
	 * Pointer to create cache info dump.
	 */
	public qisa_create_cache_info_dump_t value;

	@Override
	public void xdr_encode(XDRStream _xdr_s) {
		_xdr_s.xdr_encode_boolean(value != null);
		if (value != null) {
			value.xdr_encode(_xdr_s);
		}
	}

	@Override
	public void xdr_decode(XDRStream _xdr_s) throws RPCError {
		// Cleared up front so a false flag yields null rather than stale data from an earlier
		// decode.
		value = null;
		if (_xdr_s.xdr_decode_boolean()) {
			value = new qisa_create_cache_info_dump_t();
			value.xdr_decode(_xdr_s);
		}
	}
}
