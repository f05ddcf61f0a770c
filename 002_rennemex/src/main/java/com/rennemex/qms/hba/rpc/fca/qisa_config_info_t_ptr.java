/*
 * Sends the configuration block as an optional XDR value: a boolean flag, then the block only when
 * value is non-null.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Configuration info pointer
 */
public class qisa_config_info_t_ptr implements XDRType {
	/**
	 * Pointer to configuration info.
	 */
	public qisa_config_info_t value;

	@Override
	public void xdr_encode(XDRStream _xdr_s) {
		_xdr_s.xdr_encode_boolean(value != null);
		if (value != null) {
			value.xdr_encode(_xdr_s);
		}
	}

	@Override
	public void xdr_decode(XDRStream _xdr_s) throws RPCError {
		// Reset first so a false flag leaves null instead of an earlier decode's data.
		value = null;
		if (_xdr_s.xdr_decode_boolean()) {
			value = new qisa_config_info_t();
			value.xdr_decode(_xdr_s);
		}
	}
}
