/*
 * Carries a 131072-byte flash buffer for one adapter, plus a sequence number, a Security block and
 * reserved padding. The buffer is encoded and decoded at that fixed length, between the adapter
 * number and the Security block.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RawFlash implements XDRType {
    public int                 iSequenceNumber;
    public int                 iAdapterNumber;
    /**
     * 131072 is 128 × 1024. Every encode passes this full length, so each message carries the
     * whole buffer even when only part of it is filled.
     */
    public byte[]              data = new byte[131072];	/* Flash buffer */
    public Security            security = new Security();
    public char[]              acReserved = new char[64];
    public int                 iReserved;

    public void xdr_encode (XDRStream xdr)
    {
	xdr.xdr_encode_int(iSequenceNumber);
	xdr.xdr_encode_int(iAdapterNumber);
	xdr.xdr_encode_opaque(data, 131072);
	security.xdr_encode(xdr);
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
	// The 131072 here must equal the length used in xdr_encode, or the Security block that follows
	// is read from the wrong position.
	data = xdr.xdr_decode_opaque(131072);
	security = new Security();
	security.xdr_decode(xdr);
	acReserved = new char[64];
	for (int i = 0; i < 64; i++) {
	    acReserved[i] = xdr.xdr_decode_char();
	}
	iReserved = xdr.xdr_decode_int();
    }
}
