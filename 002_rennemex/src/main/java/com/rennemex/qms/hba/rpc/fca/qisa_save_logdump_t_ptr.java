package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Optional wrapper around the combined log dump message.
 */
public class qisa_save_logdump_t_ptr implements XDRType {

	public qisa_save_logdump_t value= null;

//--- _qisa_save_logdump_t_ptr : Public Methods ------------------------------------

	public qisa_save_logdump_t_ptr() {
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
	 * Clears value so a false flag yields null.
	 */
	public void xdr_decode(XDRStream xdrs)
		throws RPCError
	{
		value= null;
		// Full body follows only a true flag.
		if(xdrs.xdr_decode_boolean()) {
			value= new qisa_save_logdump_t();
			value.xdr_decode(xdrs);
		}
	}

}
