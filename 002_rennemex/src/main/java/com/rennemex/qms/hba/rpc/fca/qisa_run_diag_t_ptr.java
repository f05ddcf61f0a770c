package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Optional wrapper: flag first, body only when set.
 */
public class qisa_run_diag_t_ptr implements XDRType {

	public qisa_run_diag_t value= null;

//--- _qisa_run_diag_t_ptr : Public Methods ------------------------------------

	public qisa_run_diag_t_ptr() {
	}

//------ Encoder and Decoder -------------------------------

	public void xdr_encode(XDRStream xdrs ) {
		// presence flag, followed by the value when present
		xdrs.xdr_encode_boolean((value!=null));
		if(value != null) {
			value.xdr_encode(xdrs);
		}
	}

	/**
	 * Starts from null so absence is represented as null.
	 */
	public void xdr_decode(XDRStream xdrs)
		throws RPCError
	{
		value= null;
		// True flag means a full diagnostic body follows.
		if(xdrs.xdr_decode_boolean()) {
			value= new qisa_run_diag_t();
			value.xdr_decode(xdrs);
		}
	}

}
