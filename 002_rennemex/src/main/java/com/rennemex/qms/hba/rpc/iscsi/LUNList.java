/*
 * Wraps the head of a LUNEntry chain behind a presence boolean. An empty list is sent as a single
 * false, and a non-empty one as true followed by the whole chain.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class LUNList implements XDRType {

	public LUNEntry value;

	/* (non-Javadoc)
	 * @see JRPC.XDRType#xdr_encode(JRPC.XDRStream)
	 */
	public void xdr_encode(XDRStream xdrs) {

		xdrs.xdr_encode_boolean(value != null);
		if (value != null) {
			value.xdr_encode(xdrs);
		}
	}

	/* (non-Javadoc)
	 * @see JRPC.XDRType#xdr_decode(JRPC.XDRStream)
	 */
	public void xdr_decode(XDRStream xdrs) throws RPCError {

		// Reset first, so decoding an empty list into a reused instance leaves value null.
		value = null;
		if (xdrs.xdr_decode_boolean()) {
			value = new LUNEntry();
			value.xdr_decode(xdrs);
		}
	}
}
