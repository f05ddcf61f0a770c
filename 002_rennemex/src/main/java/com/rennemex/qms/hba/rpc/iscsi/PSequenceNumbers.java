/*
 * Encodes an optional SequenceNumbers as a boolean followed by its body when non-null. Decoding
 * reverses that and leaves value null when the flag is false.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PSequenceNumbers implements XDRType {

	public SequenceNumbers value;

	public PSequenceNumbers() {
	}

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if(value != null) value.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;
		if(xdrs.xdr_decode_boolean()) {
			value = new SequenceNumbers(); value.xdr_decode(xdrs);
		}
	}
}
