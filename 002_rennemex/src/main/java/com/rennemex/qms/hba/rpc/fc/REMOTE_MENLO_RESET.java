/*
 * Encodes and decodes a record of two shorts, 64 reserved chars and an int, in that order on both
 * sides.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class REMOTE_MENLO_RESET implements XDRType {

	public short Flags;
	public short Reserved;
	public char[] acReserved;
	public int iReserved;
	
	public REMOTE_MENLO_RESET() {
		acReserved = new char[64];
	}
	@Override
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_short(Flags);
		xdrs.xdr_encode_short(Reserved);
		// The loop always reads 64 entries, so a shorter acReserved array makes encoding throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(acReserved[i]);
		}
		xdrs.xdr_encode_int(iReserved);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		Flags = xdrs.xdr_decode_short();
		Reserved = xdrs.xdr_decode_short();
		acReserved = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved[i] = xdrs.xdr_decode_char();
		}
		iReserved = xdrs.xdr_decode_int();
	}

}
