/*
 * Carries an optional qisa_lun_cache_params_t on the stream: a presence boolean, then the message
 * only when it is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_lun_cache_params_t_ptr implements XDRType {

	public qisa_lun_cache_params_t value;
	
	@Override
	public void xdr_encode(XDRStream xdr) {
		xdr.xdr_encode_boolean(value != null);
		if (value != null) {
			value.xdr_encode(xdr);
		} 
	}

	@Override
	public void xdr_decode(XDRStream xdr) throws RPCError {
		// Resetting to null first keeps a false flag from leaving an earlier message in place.
		value = null;
		if (xdr.xdr_decode_boolean()) {
			value = new qisa_lun_cache_params_t();
			value.xdr_decode(xdr);
		}
	}

}
