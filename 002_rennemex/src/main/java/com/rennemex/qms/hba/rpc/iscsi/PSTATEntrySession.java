/*
 * Sends an optional STATEntrySession over XDR with the presence flag first and the body second.
 * Decode always replaces value, so a wrapper reused across calls never keeps an earlier session.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PSTATEntrySession implements XDRType {

	public STATEntrySession value;

	public PSTATEntrySession() {
	}

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if(value != null) value.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;
		if(xdrs.xdr_decode_boolean()) {
			value = new STATEntrySession(); value.xdr_decode(xdrs);
		}
	}
}
