/*
 * Writes a presence flag and then, if non-null, the FlashSequence; reading back creates a fresh
 * FlashSequence only when that flag is true.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PFlashSequence implements XDRType{

	public FlashSequence value ;

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value!= null);
		if (value!= null) {
			value.xdr_encode(xdrs);
		}
}


	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;
		if (xdrs.xdr_decode_boolean()){
			value = new FlashSequence();
			value.xdr_decode(xdrs);
		}
}}
