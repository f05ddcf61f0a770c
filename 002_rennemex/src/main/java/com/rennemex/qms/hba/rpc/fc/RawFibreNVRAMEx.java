/*
 * Works like the 256-byte NVRAM message but moves a 4096-byte buffer, with an extra int iSize sent
 * right after the adapter number. Encode and decode walk the same field order: sequence, adapter,
 * iSize, data, Security, 64 reserved chars, then the reserved int.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RawFibreNVRAMEx implements XDRType {
    public int                 iSequenceNumber;
    public int                 iAdapterNumber;
    public int                 iSize;
    public byte[]              data = new byte[4096];	/* XDR raw data */
    public Security            security = new Security();
    public char[]              acReserved = new char[64];
    public int                 iReserved;
    
    public void xdr_encode (XDRStream xdr)
    {
	xdr.xdr_encode_int(iSequenceNumber);
	xdr.xdr_encode_int(iAdapterNumber);
	xdr.xdr_encode_int(iSize);
	// The wire length is fixed at 4096 whatever iSize holds. iSize is only carried alongside the
	// buffer and never used to size it here.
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
	data = xdr.xdr_decode_opaque(4096);
	// Decoding replaces security with a new object, so a reference taken before the call keeps the
	// old values.
	security = new Security();
	security.xdr_decode(xdr);
	acReserved = new char[64];
	for (int i = 0; i < 64; i++) {
	    acReserved[i] = xdr.xdr_decode_char();
	}
	iReserved = xdr.xdr_decode_int();
    }
}
