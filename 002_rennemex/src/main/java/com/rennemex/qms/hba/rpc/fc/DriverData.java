/*
 * Forms a chain of 512-byte opaque chunks, each with a size int. The chain is encoded recursively,
 * with a presence flag before each successor.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DriverData implements XDRType {
	public int iSize;
	public byte data[] = new byte[512];
	public DriverData next;
	public char acReserved[] = new char[64];
	public int iReserved;


	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iSize);
		xdrs.xdr_encode_opaque(data,512);
		// The successor is written before this node's reserved fields, so for nodes A then B the
		// stream is A's size and data, true, all of B, then A's reserved chars and int.
		xdrs.xdr_encode_boolean(next != null);
		if (next != null)
			next.xdr_encode(xdrs);
		for (int i = 0 ; i < 64 ; i++)
			xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iSize = xdrs.xdr_decode_int();
		data = xdrs.xdr_decode_opaque(512);
		next = null;
		if (xdrs.xdr_decode_boolean())
		{
			next = new DriverData();
			next.xdr_decode(xdrs);
		}
		acReserved = new char[64];
		for (int i = 0 ; i < 64 ; i++)
			acReserved[i] = xdrs.xdr_decode_char();
		iReserved = xdrs.xdr_decode_int();
	}
}
// End of DriverData.java
