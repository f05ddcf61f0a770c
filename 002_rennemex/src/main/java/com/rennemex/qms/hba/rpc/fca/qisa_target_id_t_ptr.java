/*
 * Wraps an optional qisa_target_id_t for XDR, sending false alone for null or true followed by the
 * encoded id.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_target_id_t_ptr implements XDRType {
	public qisa_target_id_t value;
	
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
			value = new qisa_target_id_t();
			value.xdr_decode(xdrs);
		}

	     }

}
