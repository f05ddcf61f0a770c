/*
 * Wraps an optional qisa_storage_pool_info_t for XDR: a boolean marker comes first, and the struct
 * follows only when it is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_storage_pool_info_t_ptr implements XDRType {
	public qisa_storage_pool_info_t value;
	
	public void xdr_encode(XDRStream xdrs) {
		if(value != null) {
			xdrs.xdr_encode_boolean(true);
			value.xdr_encode(xdrs);
		}
		else
			xdrs.xdr_encode_boolean(false);

	     }

     public void xdr_decode(XDRStream xdrs) throws RPCError  {
		 // Cleared first so a reused holder reads back null when the marker is false.
		 value = null;
		boolean marker = xdrs.xdr_decode_boolean();
		if(marker) {
			value = new qisa_storage_pool_info_t();
			value.xdr_decode(xdrs);
		}

	     }

}
