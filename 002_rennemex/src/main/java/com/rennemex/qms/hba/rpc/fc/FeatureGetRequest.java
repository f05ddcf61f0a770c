/*
 * Serializes a fixed-size request of an adapter int, 64 reserved chars and a reserved int, in the
 * same order for encode and decode.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class FeatureGetRequest implements XDRType {

    public int iAdapter;
    public char []acReserved = new char[64];
    public int iReserved;

    public void xdr_encode(XDRStream stream) {
        stream.xdr_encode_int(iAdapter);
        {
            // Exactly 64 elements are read, so the array must hold at least 64 chars or encoding
            // throws ArrayIndexOutOfBoundsException.
            for (int COUNT=0; COUNT < 64; COUNT++)
                stream.xdr_encode_char(acReserved[COUNT]);
        };
        stream.xdr_encode_int(iReserved);
    }

    public void xdr_decode(XDRStream stream) throws RPCError {
        iAdapter = stream.xdr_decode_int();
        {
            acReserved = new char[64];
            for (int COUNT=0; COUNT < 64; COUNT++)
                acReserved[COUNT] = stream.xdr_decode_char();
        };
        iReserved = stream.xdr_decode_int();
    }

}
