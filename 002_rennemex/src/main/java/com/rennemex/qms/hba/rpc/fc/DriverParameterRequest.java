/*
 * Sends an adapter number with a Security block and reserved fields as a flat XDR record. Decode
 * fills a newly created Security, so the earlier object is left untouched.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DriverParameterRequest implements XDRType {
	public int iAdapter;
	public Security security = new Security();
	public char acReserved[] = new char[64];
	public int iReserved;


	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iAdapter);
		security.xdr_encode(xdrs);
		for (int i = 0 ; i < 64 ; i++)
			xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iAdapter = xdrs.xdr_decode_int();
		security = new Security();
		security.xdr_decode(xdrs);
		acReserved = new char[64];
		for (int i = 0 ; i < 64 ; i++)
			acReserved[i] = xdrs.xdr_decode_char();
		iReserved = xdrs.xdr_decode_int();
	}
}
// End of DriverParameterRequest.java
