/*
 * Single-integer XDR record: iPriority is the whole payload, encoded and decoded as one int.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SAInfoIKE implements XDRType {

	public int iPriority;

	public SAInfoIKE() {
	}

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iPriority);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iPriority = xdrs.xdr_decode_int();
	}
}
