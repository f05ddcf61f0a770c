/*
 * Encodes a nullable LogData as a flag plus body; decode allocates a new LogData only when the
 * flag read from the stream is true.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PLogData implements XDRType{

	public LogData value ;

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value!= null);
		if (value!= null) {
			value.xdr_encode(xdrs);
		}
}


	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;
		if (xdrs.xdr_decode_boolean()){
			value = new LogData();
			value.xdr_decode(xdrs);
		}
}}
