/*
 * Serializes two ints, a nested Status, 64 reserved chars and a final int, in that order.
 * xdr_decode reads them back in the same sequence, because the positions on the wire depend only
 * on this order.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SequenceNumbers implements XDRType 
{
	public int iStoredSeqNum;
	public int iOpSeqNum;
	public Status status = new Status();
	public char[] acReserved = new char[64];
	public int iReserved;

	public void xdr_encode(XDRStream xdrs) 
	{
		xdrs.xdr_encode_int(iStoredSeqNum);
		xdrs.xdr_encode_int(iOpSeqNum);
		status.xdr_encode(xdrs);
		for (int fixIter = 0; fixIter < 64; fixIter++) 
		{
			xdrs.xdr_encode_char(acReserved[fixIter]);
		}
		xdrs.xdr_encode_int(iReserved);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError 
	{
		iStoredSeqNum = xdrs.xdr_decode_int();
		iOpSeqNum = xdrs.xdr_decode_int();
		// A new Status is decoded into, so an earlier Status reference keeps its old values.
		status = new Status();
		status.xdr_decode(xdrs);
		acReserved = new char[64];
		for (int fixIter = 0; fixIter < 64; fixIter++) 
		{
			acReserved[fixIter] = xdrs.xdr_decode_char();
		}
		iReserved = xdrs.xdr_decode_int();
	}

}
