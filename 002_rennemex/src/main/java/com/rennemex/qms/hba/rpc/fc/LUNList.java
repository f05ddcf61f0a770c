/*
 * Wraps an optional head of a LUNEntry chain. A null head is encoded as a single false flag;
 * otherwise a true flag is followed by the whole chain. Decode clears the head before reading, so
 * an absent list yields null.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class LUNList implements XDRType {
	public LUNEntry value;

	public void xdr_encode(XDRStream xdrstream) {
		xdrstream.xdr_encode_boolean(value != null);
		if (value != null)
			value.xdr_encode(xdrstream);
	}

	public void xdr_decode(XDRStream xdrstream) throws RPCError {
		value = null;
		if (xdrstream.xdr_decode_boolean()) {
			value = new LUNEntry();
			value.xdr_decode(xdrstream);
		}
	}
}
