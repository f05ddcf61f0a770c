/*
 * Wraps an optional qisa_sys_health_info_t for XDR: a presence boolean first, and the full health
 * record only when it is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_sys_health_info_t_ptr implements XDRType {
	public qisa_sys_health_info_t value;
	
	public void xdr_encode(XDRStream xdrs) {
		if(value != null) {
			xdrs.xdr_encode_boolean(true);
			value.xdr_encode(xdrs);
		}
		else
			xdrs.xdr_encode_boolean(false);

	     }

     public void xdr_decode(XDRStream xdrs) throws RPCError  {
		 // Reset so a false marker leaves no earlier record behind in a reused holder.
		 value = null;
		boolean marker = xdrs.xdr_decode_boolean();
		if(marker) {
			value = new qisa_sys_health_info_t();
			value.xdr_decode(xdrs);
		}

	     }

}
