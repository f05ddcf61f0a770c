/*
 * Wraps an optional qisa_target_id_list_t for XDR: a presence boolean first, then the whole list
 * only when it is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_target_id_list_t_ptr implements XDRType {
	public qisa_target_id_list_t value;
	
	public void xdr_encode(XDRStream xdrs) {
		if(value != null) {
			xdrs.xdr_encode_boolean(true);
			value.xdr_encode(xdrs);
		}
		else
			xdrs.xdr_encode_boolean(false);

	     }

     public void xdr_decode(XDRStream xdrs) throws RPCError  {
		 // Reset so a false marker leaves no earlier list behind.
		 value = null;
		boolean marker = xdrs.xdr_decode_boolean();
		if(marker) {
			value = new qisa_target_id_list_t();
			value.xdr_decode(xdrs);
		}

	     }

}
