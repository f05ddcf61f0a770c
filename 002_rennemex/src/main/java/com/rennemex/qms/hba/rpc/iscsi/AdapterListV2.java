/*
 * Carries one optional AdapterEntryV2 as a presence boolean, followed by the entry only when value
 * is non-null. Decoding starts from null and creates a new entry only when the flag is true.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class AdapterListV2 implements XDRType {

	public AdapterEntryV2 value;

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
			value = new AdapterEntryV2();
			value.xdr_decode(xdrs);
		}
		
	}
}
