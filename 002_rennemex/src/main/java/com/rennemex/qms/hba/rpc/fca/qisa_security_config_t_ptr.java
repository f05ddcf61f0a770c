/*
 * Wraps an optional qisa_security_config_t as a boolean presence flag followed by the
 * configuration only when it is set.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_security_config_t_ptr implements XDRType {

	public qisa_security_config_t value= null;

//--- _qisa_security_config_t_ptr : Public Methods ------------------------------------

	public qisa_security_config_t_ptr() {
	}

//------ Encoder and Decoder -------------------------------

	public void xdr_encode(XDRStream xdrs ) {
		// presence flag, followed by the value when present
		xdrs.xdr_encode_boolean((value!=null));
		if(value != null) {
			value.xdr_encode(xdrs);
		}
	}

	public void xdr_decode(XDRStream xdrs)
		throws RPCError
	{
		// Cleared first, so a false flag leaves null and no earlier configuration.
		value= null;
		if(xdrs.xdr_decode_boolean()) {
			value= new qisa_security_config_t();
			value.xdr_decode(xdrs);
		}
	}

}
