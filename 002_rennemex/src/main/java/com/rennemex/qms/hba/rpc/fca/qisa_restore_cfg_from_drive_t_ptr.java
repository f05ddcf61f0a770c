/*
 * Wraps an optional qisa_restore_cfg_from_drive_t. It writes a boolean presence flag and then,
 * only when the value is non-null, the value itself.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_restore_cfg_from_drive_t_ptr implements XDRType {

	public qisa_restore_cfg_from_drive_t value= null;

//--- _qisa_restore_cfg_from_drive_t_ptr : Public Methods ------------------------------------

	public qisa_restore_cfg_from_drive_t_ptr() {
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
		// Cleared first, so a false flag leaves null rather than a value kept from an earlier
		// decode.
		value= null;
		if(xdrs.xdr_decode_boolean()) {
			value= new qisa_restore_cfg_from_drive_t();
			value.xdr_decode(xdrs);
		}
	}

}
