/*
 * Carries a 256-byte raw NVRAM image for one adapter, along with a sequence number, a Security
 * block and reserved padding. xdr_encode writes the fields in a fixed order and xdr_decode reads
 * them back in exactly that order, so the two methods and the peer must keep the same sequence.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RawFibreNVRAM implements XDRType {
    public int                 iSequenceNumber;
    public int                 iAdapterNumber;
    public byte[]              data = new byte[256];		/* XDR raw data */
    public Security            security = new Security();
    public char[]              acReserved = new char[64];
    public int                 iReserved;

    public void xdr_encode (XDRStream xdr)
    {
	xdr.xdr_encode_int(iSequenceNumber);
	xdr.xdr_encode_int(iAdapterNumber);
	// The length 256 is given in the call rather than taken from data.length, so data should hold
	// 256 bytes to match what xdr_decode reads back.
	xdr.xdr_encode_opaque(data, 256);
	security.xdr_encode(xdr);
	// acReserved must have at least 64 entries, or this loop throws ArrayIndexOutOfBoundsException
	// partway through encoding.
	for (int i = 0; i < 64; i++) {
	    xdr.xdr_encode_char(acReserved[i]);
	}
	xdr.xdr_encode_int(iReserved);
    }

    public void xdr_decode (XDRStream xdr)
	throws RPCError
    {
	iSequenceNumber = xdr.xdr_decode_int();
	iAdapterNumber = xdr.xdr_decode_int();
	data = xdr.xdr_decode_opaque(256);
	security = new Security();
	security.xdr_decode(xdr);
	acReserved = new char[64];
	for (int i = 0; i < 64; i++) {
	    acReserved[i] = xdr.xdr_decode_char();
	}
	iReserved = xdr.xdr_decode_int();
    }
}
