package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Request that carries iSize, a required VPDData block and a Security block. Encode and decode
 * share one order: sequence, adapter, iSize, VPDData, Security, 64 reserved chars, reserved int.
 */
public class RawVPDRequest implements XDRType {
    public int                 iSequenceNumber;
    public int                 iAdapterNumber;
    public int                 iSize;
    public VPDData             VPDData = new VPDData();
    public Security            security = new Security();
    public char[]              acReserved = new char[64];
    public int                 iReserved;

    public void xdr_encode (XDRStream xdr)
    {
	xdr.xdr_encode_int(iSequenceNumber);
	xdr.xdr_encode_int(iAdapterNumber);
	xdr.xdr_encode_int(iSize);
	// VPDData is not optional here as it is in the LB messages. A null field throws
	// NullPointerException rather than being sent as absent.
	VPDData.xdr_encode(xdr);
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
	// A new VPDData is created before decoding, so any instance obtained from this object earlier
	// is not updated.
	VPDData = new VPDData();
	VPDData.xdr_decode(xdr);
	security = new Security();
	security.xdr_decode(xdr);
	acReserved = new char[64];
	for (int i = 0; i < 64; i++) {
	    acReserved[i] = xdr.xdr_decode_char();
	}
	iReserved = xdr.xdr_decode_int();
    }
}
