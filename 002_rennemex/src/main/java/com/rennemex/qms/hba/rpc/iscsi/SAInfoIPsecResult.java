/*
 * XDR record of a nested Status followed by one reserved integer; decode builds a fresh Status and
 * fills it before reading the integer.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SAInfoIPsecResult implements XDRType {

	public Status status = new Status();
	public int iReserved;

	public SAInfoIPsecResult() {
	}

	public void xdr_encode(XDRStream xdrs) {
		status.xdr_encode(xdrs);
		xdrs.xdr_encode_int(iReserved);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		status = new Status(); status.xdr_decode(xdrs);
		iReserved = xdrs.xdr_decode_int();
	}
}
