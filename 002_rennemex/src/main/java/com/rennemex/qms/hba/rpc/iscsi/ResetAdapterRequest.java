/*
 * Request record sent over XDR that holds an adapter number, a sequence number, a nested Security
 * block and reserved space. Decode mirrors the encode order field for field.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class ResetAdapterRequest implements XDRType {

	public int iAdapterNumber;
	public int iSequenceNumber;
	public Security security = new Security();
	public char acReserved[] = new char[64];
	public int iReserved;

	public ResetAdapterRequest() {
	}

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iAdapterNumber);
		xdrs.xdr_encode_int(iSequenceNumber);
		security.xdr_encode(xdrs);
		for(int i = 0;
				i < 64; ++i) xdrs.xdr_encode_char(acReserved[i]);
				xdrs.xdr_encode_int(iReserved);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iAdapterNumber = xdrs.xdr_decode_int();
		iSequenceNumber = xdrs.xdr_decode_int();
		// A new Security replaces the old one before decoding, so no state survives from a
		// previous request.
		security = new Security(); security.xdr_decode(xdrs);
		acReserved = new char[64];
		for(int i = 0;
				i < 64; ++i) acReserved[i] = xdrs.xdr_decode_char();
				iReserved = xdrs.xdr_decode_int();
	}
}
