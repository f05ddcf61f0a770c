/*
 * Wraps an optional LoopbackTestResult as a presence flag followed by the body, which is written
 * only when the flag is true; decoding clears value first, so a false flag leaves it null.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class LoopbackTestResultList implements XDRType
{
	public LoopbackTestResult value;
	
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if (value != null)
			value.xdr_encode(xdrs);
	}
	
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;
		if ( xdrs.xdr_decode_boolean( ) )
		{
			value = new LoopbackTestResult();
			value.xdr_decode(xdrs);
		}
	}
}
// end of file
