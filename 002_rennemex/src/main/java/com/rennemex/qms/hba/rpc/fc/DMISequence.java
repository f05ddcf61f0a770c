/*
 * Serializes a sequence number with a Status and reserved fields as a flat XDR record with no
 * optional parts, and decode mirrors encode field for field.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DMISequence implements XDRType {
	public int iSequenceNumber;
	public Status status = new Status();
	public char acReserved[] = new char[64];
	public int iReserved;


	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iSequenceNumber);
		status.xdr_encode(xdrs);
		for (int i = 0 ; i < 64 ; i++)
			xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iSequenceNumber = xdrs.xdr_decode_int();
		// A new Status is built before decoding, so an earlier Status object is never refilled.
		status = new Status();
		status.xdr_decode(xdrs);
		acReserved = new char[64];
		for (int i = 0 ; i < 64 ; i++)
			acReserved[i] = xdrs.xdr_decode_char();
		iReserved = xdrs.xdr_decode_int();
	}
}
// End of DMISequence.java
