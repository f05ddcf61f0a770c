/*
 * Serializes a fixed record with no optional parts: an int, the nested Status record, a 64-char
 * reserved block and an int, written and read in the same order. The constructor pre-allocates
 * Status and the array so a default instance encodes directly. Decode replaces both with new
 * objects.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class LBSequence implements XDRType {
	public int iSequenceNumber;
	public Status status;
	public char[] acReserved;
	public int iReserved;

	public LBSequence() {
		status = new Status();
		acReserved = new char[64];
	}

	public void xdr_encode(XDRStream xdrstream) {
		xdrstream.xdr_encode_int(iSequenceNumber);
		status.xdr_encode(xdrstream);
		for (int i = 0; i < 64; i++)
			xdrstream.xdr_encode_char(acReserved[i]);

		xdrstream.xdr_encode_int(iReserved);
	}

	public void xdr_decode(XDRStream xdrstream) throws RPCError {
		iSequenceNumber = xdrstream.xdr_decode_int();
		status = new Status();
		status.xdr_decode(xdrstream);
		acReserved = new char[64];
		for (int i = 0; i < 64; i++)
			acReserved[i] = xdrstream.xdr_decode_char();

		iReserved = xdrstream.xdr_decode_int();
	}
}
