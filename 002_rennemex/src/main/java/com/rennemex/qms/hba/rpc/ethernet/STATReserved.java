/*
 * Reads and writes five 8-byte opaque blocks in a fixed order. This fills a fixed span of the
 * stream without interpreting any of it.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class STATReserved implements XDRType 
{
	public byte[] reserved1 = new byte[8];
    public byte[] reserved2 = new byte[8];
    public byte[] reserved3 = new byte[8];
    public byte[] reserved4 = new byte[8];
    public byte[] reserved5 = new byte[8];

	public void xdr_encode(XDRStream xdrs) 
	{
		// The explicit length 8 sets the size on the wire, and xdr_decode reads back the same five
		// blocks in this order.
		xdrs.xdr_encode_opaque(reserved1, 8);
		xdrs.xdr_encode_opaque(reserved2, 8);
		xdrs.xdr_encode_opaque(reserved3, 8);
		xdrs.xdr_encode_opaque(reserved4, 8);
		xdrs.xdr_encode_opaque(reserved5, 8);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError 
	{
		reserved1 = xdrs.xdr_decode_opaque(8);
		reserved2 = xdrs.xdr_decode_opaque(8);
		reserved3 = xdrs.xdr_decode_opaque(8);
		reserved4 = xdrs.xdr_decode_opaque(8);
		reserved5 = xdrs.xdr_decode_opaque(8);
	}
}
