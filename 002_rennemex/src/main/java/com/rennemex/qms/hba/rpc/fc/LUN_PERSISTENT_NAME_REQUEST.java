/*
 * Serializes a fixed-layout record: three ints, a 255-char name, the nested Security and Status
 * records, a 64-char reserved block and an int. Encode and decode use the same order. With no
 * optional parts, every instance produces the same sequence of stream calls.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class LUN_PERSISTENT_NAME_REQUEST implements XDRType {
	public int iAdapter;
	public int iTargetID;
	public int iLUN;
	public char[] acLunName;
	public Security security;
	public Status status;
	public char[] acReserved;
	public int iReserved;

	/**
	 * Security and Status are created up front so encoding a default instance does not dereference
	 * null.
	 */
	public LUN_PERSISTENT_NAME_REQUEST() {
		acLunName = new char[255];
		security = new Security();
		status = new Status();
		acReserved = new char[64];
	}

	public void xdr_encode(XDRStream xdrstream) {
		xdrstream.xdr_encode_int(iAdapter);
		xdrstream.xdr_encode_int(iTargetID);
		xdrstream.xdr_encode_int(iLUN);
		for (int i = 0; i < 255; i++)
			xdrstream.xdr_encode_char(acLunName[i]);

		// Security is written before Status, and decode reads them in that order. Swapping them on
		// one side only misaligns every later field.
		security.xdr_encode(xdrstream);
		status.xdr_encode(xdrstream);
		for (int i = 0; i < 64; i++)
			xdrstream.xdr_encode_char(acReserved[i]);

		xdrstream.xdr_encode_int(iReserved);
	}

	public void xdr_decode(XDRStream xdrstream) throws RPCError {
		iAdapter = xdrstream.xdr_decode_int();
		iTargetID = xdrstream.xdr_decode_int();
		iLUN = xdrstream.xdr_decode_int();
		acLunName = new char[255];
		for (int i = 0; i < 255; i++)
			acLunName[i] = xdrstream.xdr_decode_char();

		security = new Security();
		security.xdr_decode(xdrstream);
		status = new Status();
		status.xdr_decode(xdrstream);
		acReserved = new char[64];
		for (int i = 0; i < 64; i++)
			acReserved[i] = xdrstream.xdr_decode_char();

		iReserved = xdrstream.xdr_decode_int();
	}
}
