/*
 * Forms a singly linked chain of records, each holding two 256-byte opaque blocks plus type, size
 * and reserved fields. Encoding walks the chain by recursion, writing true before each successor
 * and false after the last node, and decoding rebuilds the chain the same way.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DMIData implements XDRType {
	public int iType;
	public int iSize;
	public byte dataA0[] = new byte[256];
	public byte dataA2[] = new byte[256];
	public char acReserved[] = new char[64];
	public int iReserved;
	public DMIData next;


	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iType);
		xdrs.xdr_encode_int(iSize);
		xdrs.xdr_encode_opaque(dataA0,256);
		xdrs.xdr_encode_opaque(dataA2,256);
		for (int i = 0 ; i < 64 ; i++)
			xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved);
		// A chain of three nodes yields the flags true, true, false, each written after that
		// node's own fields.
		xdrs.xdr_encode_boolean(next != null);
		if (next != null)
			next.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iType = xdrs.xdr_decode_int();
		iSize = xdrs.xdr_decode_int();
		dataA0 = xdrs.xdr_decode_opaque(256);
		dataA2 = xdrs.xdr_decode_opaque(256);
		acReserved = new char[64];
		for (int i = 0 ; i < 64 ; i++)
			acReserved[i] = xdrs.xdr_decode_char();
		iReserved = xdrs.xdr_decode_int();
		next = null;
		if (xdrs.xdr_decode_boolean())
		{
			next = new DMIData();
			next.xdr_decode(xdrs);
		}
	}
}
// End of DMIData.java
