package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Reply carrying an optional LBData after a Status block, with no Security block. The optional
 * part is sent as a boolean presence flag followed by the LBData only when the flag is true.
 * xdr_decode reads the flag to decide whether to build one.
 */
public class RawLBReply implements XDRType {
    public int                 iSequenceNumber;
    public int                 iAdapterNumber;
    public Status              status = new Status();
    public LBData              lbList;
    public char[]              acReserved = new char[64];
    public int                 iReserved;
    
    public void xdr_encode (XDRStream xdr)
    {
	xdr.xdr_encode_int(iSequenceNumber);
	xdr.xdr_encode_int(iAdapterNumber);
	status.xdr_encode(xdr);
	// A null lbList costs just the false flag on the wire. A present one is the true flag followed
	// by its own encoding.
	xdr.xdr_encode_boolean(lbList != null);
	if (lbList != null) {
	    lbList.xdr_encode(xdr);
	}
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
	status = new Status();
	status.xdr_decode(xdr);
	// The reset to null keeps an LBData from an earlier decode from surviving when the incoming
	// flag is false.
	lbList = null;
	if (xdr.xdr_decode_boolean()) {
	    lbList = new LBData();
	    lbList.xdr_decode(xdr);
	}
	acReserved = new char[64];
	for (int i = 0; i < 64; i++) {
	    acReserved[i] = xdr.xdr_decode_char();
	}
	iReserved = xdr.xdr_decode_int();
    }
}
