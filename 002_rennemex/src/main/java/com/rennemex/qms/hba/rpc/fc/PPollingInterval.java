package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Optional PollingInterval, sent as a presence flag and then the body.
 */
public class PPollingInterval implements XDRType
{
	public PollingInterval value;
	
	public void xdr_encode(XDRStream xdrs) {
		// The presence flag precedes the body. A null value sends only the flag, matching what
		// xdr_decode reads.
		xdrs.xdr_encode_boolean(value != null);
		if (value != null)
			value.xdr_encode(xdrs);
	}
	
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Cleared first so a false flag leaves value null.
		value = null;
		if ( xdrs.xdr_decode_boolean( ) )
		{
			value = new PollingInterval();
			value.xdr_decode(xdrs);
		}
	}
}
// end of file
