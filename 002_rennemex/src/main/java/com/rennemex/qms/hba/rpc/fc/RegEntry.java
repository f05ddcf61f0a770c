/*
 * Describes one registration entry: a 64-char host field, three ints (lProgram, iVersion, iCall)
 * and reserved padding. All fields use fixed sizes, so each entry takes the same number of fields
 * on the wire.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RegEntry implements XDRType {
    /**
     * Written as exactly 64 chars with no length. A host name shorter than 64 relies on the rest
     * of the array being padding, and a longer one cannot be sent.
     */
    public char[]		acHost = new char[64];
    public int                  lProgram;
    public int                  iVersion;
    public int                  iCall;
    public char[]               acReserved = new char[64];
    public int                  iReserved;

    public void xdr_encode (XDRStream xdr)
    {
	for (int i = 0; i < 64; i++) {
	    xdr.xdr_encode_char(acHost[i]);
	}
	xdr.xdr_encode_int(lProgram);
	xdr.xdr_encode_int(iVersion);
	xdr.xdr_encode_int(iCall);
	for (int i = 0; i < 64; i++) {
	    xdr.xdr_encode_char(acReserved[i]);
	}
	xdr.xdr_encode_int(iReserved);
    }

    public void xdr_decode (XDRStream xdr)
	throws RPCError
    {
	// The host array is re-created and filled from 64 decoded chars. Any earlier array reference
	// is left unchanged.
	acHost = new char[64];
	for (int i = 0; i < 64; i++) {
	    acHost[i] = xdr.xdr_decode_char();
	}
	lProgram = xdr.xdr_decode_int();
	iVersion = xdr.xdr_decode_int();
	iCall = xdr.xdr_decode_int();
	acReserved = new char[64];
	for (int i = 0; i < 64; i++) {
	    acReserved[i] = xdr.xdr_decode_char();
	}
	iReserved = xdr.xdr_decode_int();
    }
}
