/*
 * Carries only reserved padding: 64 chars followed by one int. The two methods write and read them
 * in that order.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RefreshConfigurationParams implements XDRType {
    public char[]              acReserved = new char[64];
    public int                 iReserved;

    public void xdr_encode (XDRStream xdr)
    {
	// acReserved must hold at least 64 chars. A shorter array makes the encoder throw
	// ArrayIndexOutOfBoundsException.
	for (int i = 0; i < 64; i++) {
	    xdr.xdr_encode_char(acReserved[i]);
	}
	xdr.xdr_encode_int(iReserved);
    }

    public void xdr_decode (XDRStream xdr)
	throws RPCError
    {
	acReserved = new char[64];
	for (int i = 0; i < 64; i++) {
	    acReserved[i] = xdr.xdr_decode_char();
	}
	iReserved = xdr.xdr_decode_int();
    }
}
