/*
 * Wraps the optional head of an OptionROMData list for XDR. A boolean says whether a value
 * follows, and decode leaves value null when the flag is false.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class OptionROMDataList implements XDRType{

	public OptionROMData value ;

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value!= null);
		if (value!= null) {
			value.xdr_encode(xdrs);
		}
}


	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;
		if (xdrs.xdr_decode_boolean()){
			value = new OptionROMData();
			value.xdr_decode(xdrs);
		}
}}
