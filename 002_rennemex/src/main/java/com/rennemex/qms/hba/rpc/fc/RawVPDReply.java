package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Reply that carries iSize, a Status block and a VPDData block, with no Security block. Both
 * blocks are required, so neither may be null when encoding. Decode rebuilds each in the same
 * order that encode writes them.
 */
public class RawVPDReply implements XDRType {
    public int                 iSequenceNumber;
    public int                 iAdapterNumber;
    public int                 iSize;
    public Status              status = new Status();
    /**
     * The field shares its name with its type. In the statements below, VPDData.xdr_encode and
     * VPDData.xdr_decode resolve to this field, because Java prefers the variable in expression
     * context.
     */
    public VPDData             VPDData = new VPDData();
    public char[]              acReserved = new char[64];
    public int                 iReserved;
    
    public void xdr_encode (XDRStream xdr)
    {
	xdr.xdr_encode_int(iSequenceNumber);
	xdr.xdr_encode_int(iAdapterNumber);
	xdr.xdr_encode_int(iSize);
	status.xdr_encode(xdr);
	VPDData.xdr_encode(xdr);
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
	status = new Status();
	status.xdr_decode(xdr);
	// The assignment builds a new VPDData instance. The decode call that follows then runs on that
	// fresh field value.
	VPDData = new VPDData();
	VPDData.xdr_decode(xdr);
	acReserved = new char[64];
	for (int i = 0; i < 64; i++) {
	    acReserved[i] = xdr.xdr_decode_char();
	}
	iReserved = xdr.xdr_decode_int();
    }
}
