/*
 * Holds a driver update request (a name, a ChunkedData payload, a Security block, a notify message
 * and reserved space) and writes and reads it over an XDR stream in one shared order. Encode and
 * decode hand driverData and security to their own methods, so the layout depends on those types
 * too.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DriverUpdateRequest implements XDRType {
	public int iControl;      
	public int iSize;
	public char acDriverName[/*64*/] = new char[64];
	public ChunkedData driverData = new ChunkedData();
	public Security security = new Security();
	public char acNotifyMessage[/*64*/] = new char[64];
	public char acReserved[/*64*/] = new char[64];
	public char acReserved2[/*64*/] = new char[64];
	public int iReserved;
	public int iReserved2;

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iControl);
		xdrs.xdr_encode_int(iSize);
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(acDriverName[i]);
		}
		// driverData comes before security, and decode reads them in this order into new objects.
		// Swapping them in one method only makes each read the other's bytes.
		driverData.xdr_encode(xdrs);
		security.xdr_encode(xdrs);
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(acNotifyMessage[i]);
		}
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(acReserved[i]);
		}
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(acReserved2[i]);
		}
		xdrs.xdr_encode_int(iReserved);
		xdrs.xdr_encode_int(iReserved2);
	}

	/**
	 * An RPCError from any read propagates out, with the fields before it already replaced.
	 */
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iControl = xdrs.xdr_decode_int();
		iSize = xdrs.xdr_decode_int();
		acDriverName = new char[64];
		for (int i = 0; i < 64; i++) {
			acDriverName[i] = xdrs.xdr_decode_char();
		}
		driverData = new ChunkedData();
		driverData.xdr_decode(xdrs);
		security = new Security();
		security.xdr_decode(xdrs);
		acNotifyMessage = new char[64];
		for (int i = 0; i < 64; i++) {
			acNotifyMessage[i] = xdrs.xdr_decode_char();
		}
		acReserved = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved[i] = xdrs.xdr_decode_char();
		}
		acReserved2 = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved2[i] = xdrs.xdr_decode_char();
		}
		iReserved = xdrs.xdr_decode_int();
		iReserved2 = xdrs.xdr_decode_int();
	}
}
