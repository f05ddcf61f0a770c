/*
 * Wraps a Security record between two ints and serializes them in the order int, Security, int,
 * delegating the middle part to Security itself.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SecurityVerify implements XDRType {
	public int iType;
	public Security security = new Security();
	public int iReserved;

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iType);
		security.xdr_encode(xdrs);
		xdrs.xdr_encode_int(iReserved);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iType = xdrs.xdr_decode_int();
		security = new Security();
		security.xdr_decode(xdrs);
		iReserved = xdrs.xdr_decode_int();
	}

}
