package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Reply form of the flash message. A Status block is inserted after the adapter number, ahead of
 * the 131072-byte buffer. xdr_decode reads the fields in the same order xdr_encode writes them:
 * sequence, adapter, Status, flash bytes, Security, 64 reserved chars, reserved int.
 */
public class RawFlashReply implements XDRType {
    public int                 iSequenceNumber;
    public int                 iAdapterNumber;
    public Status              status = new Status();
    public byte[]              data = new byte[131072]; /* Flash data */
    public Security            security = new Security();
    public char[]              acReserved = new char[64];
    public int                 iReserved;

    public void xdr_encode (XDRStream xdr)
    {
	xdr.xdr_encode_int(iSequenceNumber);
	xdr.xdr_encode_int(iAdapterNumber);
	status.xdr_encode(xdr);
	// The full 131072 bytes go out on each reply, so data must be at least that long for the
	// encoder.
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
	// status and security are re-created on each decode instead of being overwritten in place.
	status = new Status();
	status.xdr_decode(xdr);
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
