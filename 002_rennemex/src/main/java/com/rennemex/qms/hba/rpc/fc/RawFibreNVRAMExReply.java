/*
 * Reply form of the 4096-byte NVRAM message. It adds a Status block between iSize and the data
 * buffer. xdr_decode must mirror xdr_encode field for field: sequence, adapter, iSize, Status,
 * 4096 bytes, Security, 64 reserved chars, reserved int. A reordering on either side shifts every
 * later field.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RawFibreNVRAMExReply implements XDRType {
    public int                 iSequenceNumber;
    public int                 iAdapterNumber;
    public int                 iSize;
    public Status              status = new Status();
    public byte[]              data = new byte[4096];	/* XDR raw data */
    public Security            security = new Security();
    public char[]              acReserved = new char[64];
    public int                 iReserved;
    
    public void xdr_encode (XDRStream xdr)
    {
	xdr.xdr_encode_int(iSequenceNumber);
	xdr.xdr_encode_int(iAdapterNumber);
	xdr.xdr_encode_int(iSize);
	// status must be non-null here or encoding throws NullPointerException. The field initializer
	// and xdr_decode both leave a fresh Status in place.
	status.xdr_encode(xdr);
	xdr.xdr_encode_opaque(data, 4096);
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
	iSize = xdr.xdr_decode_int();
	// status, data, security and acReserved are each replaced rather than filled in, so references
	// held from before the decode still point at the earlier objects.
	status = new Status();
	status.xdr_decode(xdr);
	data = xdr.xdr_decode_opaque(4096);
	security = new Security();
	security.xdr_decode(xdr);
	acReserved = new char[64];
	for (int i = 0; i < 64; i++) {
	    acReserved[i] = xdr.xdr_decode_char();
	}
	iReserved = xdr.xdr_decode_int();
    }
}
