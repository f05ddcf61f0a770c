/*
 * Carries one optional AdapterEntry as a presence boolean, followed by the entry only when it is
 * non-null. Decoding resets value to null and rebuilds it only when the flag reads true.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class AdapterList implements XDRType {

	public AdapterEntry value;

	public void 
	xdr_encode(
		XDRStream xdrs
	) {

		xdrs.xdr_encode_boolean(value != null);
		if(value != null)
			value.xdr_encode(xdrs);
		
	}

	public void 
	xdr_decode(
		XDRStream xdrs
	) throws RPCError {

		value = null;
		if(xdrs.xdr_decode_boolean()) {
			value = new AdapterEntry();
			value.xdr_decode(xdrs);
		}
		
	}
}
