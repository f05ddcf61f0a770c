/*
 * Linked-list node of priority integers over XDR. Each node writes its int and then a flag,
 * followed by the next node while one exists, so a chain of two writes int, true, int, false.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SAInfoIPsec implements XDRType {

	public int iPriority;
	public SAInfoIPsec next; // next entry in the list, or null

	public SAInfoIPsec() {
	}

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iPriority);
		xdrs.xdr_encode_boolean(next != null);
		if(next != null) next.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iPriority = xdrs.xdr_decode_int();
		next = null;
		if(xdrs.xdr_decode_boolean()) {
			next = new SAInfoIPsec(); next.xdr_decode(xdrs);
		}
	}
}
