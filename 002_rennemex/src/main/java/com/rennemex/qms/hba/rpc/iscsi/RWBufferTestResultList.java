package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Holds the head of a linked chain of RWBufferTestResultEntry records. Encoding writes a presence
 * flag and then the head, whose own next flags carry the rest of the chain.
 */
public class RWBufferTestResultList implements XDRType {

	public RWBufferTestResultEntry value;

	public RWBufferTestResultList() {
	}

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if(value != null) value.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;
		if(xdrs.xdr_decode_boolean()) {
			value = new RWBufferTestResultEntry(); value.xdr_decode(xdrs);
		}
	}
}
