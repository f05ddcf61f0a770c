/*
 * Wraps an optional qisa_target_id_input_t for XDR: a boolean marker says whether the encoded
 * input follows, so null travels as false alone.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_target_id_input_t_ptr implements XDRType {
	public qisa_target_id_input_t value;
	
	public void xdr_encode(XDRStream xdrs) {
		if(value != null) {
			xdrs.xdr_encode_boolean(true);
			value.xdr_encode(xdrs);
		}
		else
			xdrs.xdr_encode_boolean(false);

	     }

     public void xdr_decode(XDRStream xdrs) throws RPCError  {
		 // Reset so a reused holder reads back null when the marker is false.
		 value = null;
		boolean marker = xdrs.xdr_decode_boolean();
		if(marker) {
			value = new qisa_target_id_input_t();
			value.xdr_decode(xdrs);
		}

	     }

}
