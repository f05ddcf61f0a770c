/*
 * Wraps an optional head of a LinkStatusEntry chain. null encodes as a single false flag;
 * otherwise true is followed by the chain. Decode resets the head to null first, so an absent list
 * leaves no stale entries.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class LinkStatusList implements XDRType {
	public LinkStatusEntry value;

	public void xdr_encode(XDRStream xdrstream) {
		xdrstream.xdr_encode_boolean(value != null);
		if (value != null)
			value.xdr_encode(xdrstream);
	}

	public void xdr_decode(XDRStream xdrstream) throws RPCError {
		value = null;
		if (xdrstream.xdr_decode_boolean()) {
			value = new LinkStatusEntry();
			value.xdr_decode(xdrstream);
		}
	}
}
