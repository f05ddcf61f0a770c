package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * request for FCoE information of an adapter
 */
public class FCoERequest implements XDRType {

	/**
	 * host adapter index
	 */
	public int iAdapter;
	/**
	 * sequence number
	 */
	public int iSequenceNumber;
	/**
	 * size of the structure
	 */
	public int iSize;
	/**
	 * structure of security parameters
	 */
	public Security security = new Security();
	/**
	 * reserved member
	 */
	public char[] acReserved = new char[64];
	/**
	 * reserved member
	 */
	public int iReserved;

	/**
	 * @see JRPC.XDRType#xdr_encode(JRPC.XDRStream)
	 */
	public void xdr_encode(XDRStream xs) {
		// iSize and iSequenceNumber go out before security exactly as set by the caller. Nothing
		// here computes or checks them.
		xs.xdr_encode_int(iAdapter);
		xs.xdr_encode_int(iSequenceNumber);
		xs.xdr_encode_int(iSize);
		security.xdr_encode(xs);

		for (int i = 0; i < 64; i++) {
			xs.xdr_encode_char(acReserved[i]);
		}

		xs.xdr_encode_int(iReserved);
	}

	/**
	 * @see JRPC.XDRType#xdr_decode(JRPC.XDRStream)
	 */
	public void xdr_decode(XDRStream xs) throws RPCError {
		iAdapter = xs.xdr_decode_int();
		iSequenceNumber = xs.xdr_decode_int();
		iSize = xs.xdr_decode_int();
		// A new Security is created on decode, so the caller's earlier instance is not touched.
		security = new Security();
		security.xdr_decode(xs);

		acReserved = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved[i] = xs.xdr_decode_char();
		}

		iReserved = xs.xdr_decode_int();
	}

}
