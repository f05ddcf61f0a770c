/*
 * Carries one management request or reply over XDR as two shorts, a nested
 * REMOTE_MENLO_ACCESS_PARAMETERS block, a byte count, a fixed 32768-byte data buffer and a
 * reserved tail of 64 chars plus an int. xdr_encode and xdr_decode walk the fields in the same
 * order, and that order is the wire layout.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class REMOTE_MENLO_MANAGE_INFO implements XDRType {

	public short Operation;
	public short Reserved;
	public REMOTE_MENLO_ACCESS_PARAMETERS Parameters;
	public int TotalByteCount;
	public byte[] DataBytes;
	public char[] acReserved;
	public int iReserved;
	
	public REMOTE_MENLO_MANAGE_INFO() {
		Parameters = new REMOTE_MENLO_ACCESS_PARAMETERS();
		DataBytes = new byte[32768];
		acReserved = new char[64];
	}
	
	@Override
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_short(Operation);
		xdrs.xdr_encode_short(Reserved);
		Parameters.xdr_encode(xdrs);
		xdrs.xdr_encode_int(TotalByteCount);
		// Both directions pass the same fixed length of 32768. TotalByteCount is sent separately
		// and is not used to size this call.
		xdrs.xdr_encode_opaque(DataBytes, 32768);
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(acReserved[i]);
		}
		xdrs.xdr_encode_int(iReserved);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		Operation = xdrs.xdr_decode_short();
		Reserved = xdrs.xdr_decode_short();
		// Parameters is rebuilt before decoding, so decoding does not write into an object a
		// caller may still hold.
		Parameters = new REMOTE_MENLO_ACCESS_PARAMETERS();
		Parameters.xdr_decode(xdrs);
		TotalByteCount = xdrs.xdr_decode_int();
		DataBytes = xdrs.xdr_decode_opaque(32768);
		acReserved = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved[i] = xdrs.xdr_decode_char();
		}
		iReserved = xdrs.xdr_decode_int();
	}

}
