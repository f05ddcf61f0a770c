package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Optional wrapper around the remove-target message.
 */
public class qisa_rmv_tgt_dev_t_ptr implements XDRType {

	public qisa_rmv_tgt_dev_t value= null;

//--- _qisa_rmv_tgt_dev_t_ptr : Public Methods ------------------------------------

	public qisa_rmv_tgt_dev_t_ptr() {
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
	 * Clears value so a false flag decodes to null.
	 */
	public void xdr_decode(XDRStream xdrs)
		throws RPCError
	{
		value= null;
		// Body follows only when the flag is true.
		if(xdrs.xdr_decode_boolean()) {
			value= new qisa_rmv_tgt_dev_t();
			value.xdr_decode(xdrs);
		}
	}

}
