/*
 * Holds a status record made of a QISA_RETURN, five ints, 24 reserved chars and a trailing int,
 * serialized in that exact order. It is embedded in messages such as qisa_split_lun_t, between the
 * header and the request.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_status_t implements XDRType {

	public QISA_RETURN eStatus = new QISA_RETURN ();
	public int iterationContext1;
	public int iterationContext2;
	public int iSequenceNumber;
	public int flags;
	public int residual;
	public char[] acReserved = new char [24];
	public int iterationContext3;

	public void xdr_encode (XDRStream xdrs) {
		eStatus.xdr_encode (xdrs);
		xdrs.xdr_encode_int (iterationContext1);
		xdrs.xdr_encode_int (iterationContext2);
		xdrs.xdr_encode_int (iSequenceNumber);
		xdrs.xdr_encode_int (flags);
		xdrs.xdr_encode_int (residual);
		for (int i = 0;  i < 24; i++) {
			xdrs.xdr_encode_char (acReserved[i]);
		}
		// Comes after the reserved block rather than next to the other iteration contexts, so
		// moving it would shift its position in the encoded order.
		xdrs.xdr_encode_int (iterationContext3);
	}

	public void xdr_decode (XDRStream xdrs) throws RPCError {
		eStatus = new QISA_RETURN ();
		eStatus.xdr_decode (xdrs);
		iterationContext1 = xdrs.xdr_decode_int ();
		iterationContext2 = xdrs.xdr_decode_int ();
		iSequenceNumber = xdrs.xdr_decode_int ();
		flags = xdrs.xdr_decode_int ();
		residual = xdrs.xdr_decode_int ();
		acReserved = new char[24];
		for (int i = 0;  i < 24; i++) {
			acReserved[i] = xdrs.xdr_decode_char ();
		}
		iterationContext3 = xdrs.xdr_decode_int ();
	}
}
