package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * response carrying FCoE information of an adapter
 */
public class FCoEResponse implements XDRType {

	/**
	 * specifies the type of FCOE associated driver information required
	 */
	public int iControl;
	/**
	 * size of the structure
	 */
	public int iSize;
	/**
	 * structure of status information
	 */
	public Status status = new Status();
	/**
	 * reserved member
	 */
	public char[] acReserved = new char[64];
	/**
	 * reserved member
	 */
	public int iReserved;
	/**
	 * data returned, dependent on the nature of FCOE associated
	 * driver information
	 */
	public FCoEData fcoeData = new FCoEData();

	/**
	 * @see JRPC.XDRType#xdr_encode(JRPC.XDRStream)
	 */
	public void xdr_encode(XDRStream xs) {
		// fcoeData goes last, after the reserved fields, unlike the other structures in this
		// package. The decoder must read it last too.
		xs.xdr_encode_int(iControl);
		xs.xdr_encode_int(iSize);
		status.xdr_encode(xs);

		for (int i = 0; i < 64; i++) {
			xs.xdr_encode_char(acReserved[i]);
		}

		xs.xdr_encode_int(iReserved);
		// fcoeData is always sent and is not optional. A null value throws here instead of writing
		// a presence flag.
		fcoeData.xdr_encode(xs);
	}

	/**
	 * @see JRPC.XDRType#xdr_decode(JRPC.XDRStream)
	 */
	public void xdr_decode(XDRStream xs) throws RPCError {
		iControl = xs.xdr_decode_int();
		iSize = xs.xdr_decode_int();
		status = new Status();
		status.xdr_decode(xs);

		acReserved = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved[i] = xs.xdr_decode_char();
		}

		iReserved = xs.xdr_decode_int();

		// A new FCoEData is created on decode, replacing any instance from before.
		fcoeData = new FCoEData();
		fcoeData.xdr_decode(xs);
	}

}
