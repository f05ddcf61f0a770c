package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Optional wrapper around the capture message.
 */
public class qisa_save_capture_t_ptr implements XDRType {

	public qisa_save_capture_t value= null;

//--- _qisa_save_capture_t_ptr : Public Methods ------------------------------------

	public qisa_save_capture_t_ptr() {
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
	 * Null unless a true presence flag is decoded.
	 */
	public void xdr_decode(XDRStream xdrs)
		throws RPCError
	{
		value= null;
		// Body is present only after a true flag.
		if(xdrs.xdr_decode_boolean()) {
			value= new qisa_save_capture_t();
			value.xdr_decode(xdrs);
		}
	}

}
