/*
 * Carries a driver image in one fixed buffer, together with control and size ints and a 64-char
 * name, then a Security block and reserved fields, as a flat XDR record.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DriverUpdateRequest implements XDRType {
	public int iControl;
	public int iSize;
	public char acDriverName[] = new char[64];
	/**
	 * The buffer is allocated at construction and always written as 2097152 opaque bytes; iSize is
	 * sent separately and does not shorten it.
	 */
	public byte driverData[] = new byte[2097152];
	public Security security = new Security();
	public char acReserved[] = new char[64];
	public int iReserved;


	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iControl);
		xdrs.xdr_encode_int(iSize);
		for (int i = 0 ; i < 64 ; i++)
			xdrs.xdr_encode_char(acDriverName[i]);
		xdrs.xdr_encode_opaque(driverData,2097152);
		security.xdr_encode(xdrs);
		for (int i = 0 ; i < 64 ; i++)
			xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iControl = xdrs.xdr_decode_int();
		iSize = xdrs.xdr_decode_int();
		acDriverName = new char[64];
		for (int i = 0 ; i < 64 ; i++)
			acDriverName[i] = xdrs.xdr_decode_char();
		// Decode takes whatever array the stream returns for this 2097152-byte opaque field.
		driverData = xdrs.xdr_decode_opaque(2097152);
		security = new Security();
		security.xdr_decode(xdrs);
		acReserved = new char[64];
		for (int i = 0 ; i < 64 ; i++)
			acReserved[i] = xdrs.xdr_decode_char();
		iReserved = xdrs.xdr_decode_int();
	}
}
// End of DriverUpdateRequest.java
