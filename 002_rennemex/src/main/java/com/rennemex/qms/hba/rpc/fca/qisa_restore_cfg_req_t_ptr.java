/*
 * Wraps an optional qisa_restore_cfg_req_t. It sends a boolean presence flag followed by the
 * request only when one is set.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_restore_cfg_req_t_ptr implements XDRType {

	public qisa_restore_cfg_req_t value= null;

//--- _qisa_restore_cfg_req_t_ptr : Public Methods ------------------------------------

	public qisa_restore_cfg_req_t_ptr() {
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
		// Reset first, so a false flag yields null instead of a request left over from an earlier
		// decode.
		value= null;
		if(xdrs.xdr_decode_boolean()) {
			value= new qisa_restore_cfg_req_t();
			value.xdr_decode(xdrs);
		}
	}

}
