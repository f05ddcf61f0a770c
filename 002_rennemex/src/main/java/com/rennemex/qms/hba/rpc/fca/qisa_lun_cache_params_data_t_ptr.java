/*
 * Carries an optional qisa_lun_cache_params_data_t on the stream as a presence boolean followed by
 * the block only when it is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_lun_cache_params_data_t_ptr implements XDRType {
	public qisa_lun_cache_params_data_t value;
	
	@Override
	public void xdr_encode(XDRStream xdr) {
		xdr.xdr_encode_boolean(value != null);
		if (value != null) {
			value.xdr_encode(xdr);
		}
	}

	@Override
	public void xdr_decode(XDRStream xdr) throws RPCError {
		
		// Clearing first means a false flag leaves value null, not filled from an earlier decode.
		value = null;
		if (xdr.xdr_decode_boolean()) {
			value = new qisa_lun_cache_params_data_t();
			value.xdr_decode(xdr);
		}

	}

}
