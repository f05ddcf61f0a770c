/*
 * Fixed XDR record of a 64-char host field, three integers, a reserved 64-char block and a
 * trailing integer, decoded in the same order it is encoded.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RegEntry implements XDRType {

	public char acHost[] = new char[64];
	public int lProgram;
	public int iVersion;
	public int iCall;
	public char acReserved[] = new char[64];
	public int iReserved;

	public RegEntry() {
	}

	public void xdr_encode(XDRStream xdrs) {
		// Exactly 64 chars are sent whatever the content. An array replaced with fewer than 64
		// elements makes encoding throw.
		for(int i = 0;
				i < 64; ++i) xdrs.xdr_encode_char(acHost[i]);
				xdrs.xdr_encode_int(lProgram);
				xdrs.xdr_encode_int(iVersion);
				xdrs.xdr_encode_int(iCall);
				for(int i = 0;
						i < 64; ++i) xdrs.xdr_encode_char(acReserved[i]);
						xdrs.xdr_encode_int(iReserved);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		acHost = new char[64];
		for(int i = 0;
				i < 64; ++i) acHost[i] = xdrs.xdr_decode_char();
				lProgram = xdrs.xdr_decode_int();
				iVersion = xdrs.xdr_decode_int();
				iCall = xdrs.xdr_decode_int();
				acReserved = new char[64];
				for(int i = 0;
						i < 64; ++i) acReserved[i] = xdrs.xdr_decode_char();
						iReserved = xdrs.xdr_decode_int();
	}
}
