/*
 * Uses the same chained layout as DriverData but with 65536-byte opaque chunks, so each node
 * always writes its full buffer count, whatever iSize holds.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DriverData_V2 implements XDRType {
	public int iSize;
	public byte data[] = new byte[65536];
	public DriverData_V2 next;
	public char acReserved[] = new char[64];
	public int iReserved;


	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iSize);
		xdrs.xdr_encode_opaque(data,65536);
		xdrs.xdr_encode_boolean(next != null);
		if (next != null)
			next.xdr_encode(xdrs);
		for (int i = 0 ; i < 64 ; i++)
			xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iSize = xdrs.xdr_decode_int();
		data = xdrs.xdr_decode_opaque(65536);
		// As in encode, a node's successors are read before its own reserved fields, so a chain of
		// n nodes ends with n reserved blocks, the last node's first.
		next = null;
		if (xdrs.xdr_decode_boolean())
		{
			next = new DriverData_V2();
			next.xdr_decode(xdrs);
		}
		acReserved = new char[64];
		for (int i = 0 ; i < 64 ; i++)
			acReserved[i] = xdrs.xdr_decode_char();
		iReserved = xdrs.xdr_decode_int();
	}
}
// End of DriverData_V2.java
