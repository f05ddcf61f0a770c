/*
 * Request naming an adapter, a target ID and a mode, serialized through XDR as three ints, 64
 * reserved chars and one more int, in that fixed order.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class TargetParametersRequest implements XDRType {
    public TargetParametersRequest() {
    }

    public int iAdapterNumber;

    public int iTargetID;

    public int iMode;

    public char[] acReserved = new char[64];

    public int iReserved;

    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iAdapterNumber);
        xdrs.xdr_encode_int(iTargetID);
        xdrs.xdr_encode_int(iMode);
        // acReserved must be at least 64 long; only its first 64 chars are sent, and decode
        // replaces it with a new 64-char array.
        for (int i = 0; i < 64; i++)
            xdrs.xdr_encode_char(acReserved[i]);
        xdrs.xdr_encode_int(iReserved);
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iAdapterNumber = xdrs.xdr_decode_int();
        iTargetID = xdrs.xdr_decode_int();
        iMode = xdrs.xdr_decode_int();
        acReserved = new char[64];
        for (int i = 0; i < 64; i++)
            acReserved[i] = xdrs.xdr_decode_char();
        iReserved = xdrs.xdr_decode_int();
    }
}
