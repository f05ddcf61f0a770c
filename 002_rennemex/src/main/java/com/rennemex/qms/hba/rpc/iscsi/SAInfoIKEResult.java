/*
 * XDR record containing only reserved space, 64 chars followed by an integer. Decode allocates a
 * new 64-element array before filling it, so the caller's array length does not matter on read.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SAInfoIKEResult implements XDRType {

	public char acReserved[] = new char[64];
	public int iReserved;

	public SAInfoIKEResult() {
	}

	public void xdr_encode(XDRStream xdrs) {
		for(int i = 0;
				i < 64; ++i) xdrs.xdr_encode_char(acReserved[i]);
				xdrs.xdr_encode_int(iReserved);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		acReserved = new char[64];
		for(int i = 0;
				i < 64; ++i) acReserved[i] = xdrs.xdr_decode_char();
				iReserved = xdrs.xdr_decode_int();
	}
}
