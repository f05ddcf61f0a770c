/*
 * Wraps an optional qisa_storage_pool_req_t for XDR, writing false alone for null or true followed
 * by the encoded request.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_storage_pool_req_t_ptr implements XDRType {
	public qisa_storage_pool_req_t value;
	
	public void xdr_encode(XDRStream xdrs) {
		if(value != null) {
			xdrs.xdr_encode_boolean(true);
			value.xdr_encode(xdrs);
		}
		else
			xdrs.xdr_encode_boolean(false);

	     }

     public void xdr_decode(XDRStream xdrs) throws RPCError  {
		 // Reset so a false marker leaves no value from a previous decode behind.
		 value = null;
		boolean marker = xdrs.xdr_decode_boolean();
		if(marker) {
			value = new qisa_storage_pool_req_t();
			value.xdr_decode(xdrs);
		}

	     }

}
