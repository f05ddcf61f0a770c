package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Request carrying iSize, an optional LBData and a Security block. lbList travels as a presence
 * flag plus its encoding when non-null. The decoder reads that flag before the Security block, so
 * the flag must stay in this position on both sides.
 */
public class RawLBRequest implements XDRType {
    public int                 iSequenceNumber;
    public int                 iAdapterNumber;
    public int                 iSize;
    public LBData              lbList;
    public Security            security = new Security();
    public char[]              acReserved = new char[64];
    public int                 iReserved;

    public void xdr_encode (XDRStream xdr)
    {
	xdr.xdr_encode_int(iSequenceNumber);
	xdr.xdr_encode_int(iAdapterNumber);
	xdr.xdr_encode_int(iSize);
	// A null lbList is allowed and is sent as a single false flag. security, in contrast, must be
	// non-null or encoding throws NullPointerException.
	xdr.xdr_encode_boolean(lbList != null);
	if (lbList != null) {
	    lbList.xdr_encode(xdr);
	}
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
	// The list is cleared first, so after decoding lbList is null exactly when the peer sent
	// false.
	lbList = null;
	if (xdr.xdr_decode_boolean()) {
	    lbList = new LBData();
	    lbList.xdr_decode(xdr);
	}
	security = new Security();
	security.xdr_decode(xdr);
	acReserved = new char[64];
	for (int i = 0; i < 64; i++) {
	    acReserved[i] = xdr.xdr_decode_char();
	}
	iReserved = xdr.xdr_decode_int();
    }
}
