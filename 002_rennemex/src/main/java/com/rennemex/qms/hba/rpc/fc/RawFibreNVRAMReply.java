/*
 * Reply form of the 256-byte NVRAM message. A Status block is placed right after the adapter
 * number, ahead of the raw data. Encode and decode use the same order: sequence, adapter, Status,
 * 256 bytes, Security, 64 reserved chars, reserved int.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RawFibreNVRAMReply implements XDRType {
    public int                 iSequenceNumber;
    public int                 iAdapterNumber;
    public Status              status = new Status();
    public byte[]              data = new byte[256];	/* XDR raw data */
    public Security            security = new Security();
    public char[]              acReserved = new char[64];
    public int                 iReserved;

    public void xdr_encode (XDRStream xdr)
    {
	xdr.xdr_encode_int(iSequenceNumber);
	xdr.xdr_encode_int(iAdapterNumber);
	status.xdr_encode(xdr);
	// The length passed here must match the 256 that xdr_decode reads. If only one side changes,
	// the Security block and every field after it are read from the wrong offset.
	xdr.xdr_encode_opaque(data, 256);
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
	// A new Status is built before decoding, so a shared Status instance from the earlier state is
	// left untouched.
	status = new Status();
	status.xdr_decode(xdr);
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
