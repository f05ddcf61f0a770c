/*
 * Serializes a set request: adapter int, 64 reserved chars, reserved int, a nested Security block,
 * and an optional chain of FeatureSetEntry items. The chain is written inline behind a presence
 * flag, the same way FeatureSetList writes it.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class FeatureSetRequest implements XDRType {

    public int iAdapter;
    public char []acReserved = new char[64];
    public int iReserved;
    /**
     * Initialized to a non-null object because encode calls security.xdr_encode unconditionally;
     * setting it to null makes encoding throw NullPointerException.
     */
    public Security security = new Security();
    public FeatureSetEntry pNextEntry;

    public void xdr_encode(XDRStream stream) {
        stream.xdr_encode_int(iAdapter);
        {
            for (int COUNT=0; COUNT < 64; COUNT++)
                stream.xdr_encode_char(acReserved[COUNT]);
        };
        stream.xdr_encode_int(iReserved);
        security.xdr_encode(stream);
        // An empty request writes only false here; decode then leaves pNextEntry null.
        stream.xdr_encode_boolean(pNextEntry != null);
        if (pNextEntry != null)
            pNextEntry.xdr_encode(stream);
    }

    public void xdr_decode(XDRStream stream) throws RPCError {
        iAdapter = stream.xdr_decode_int();
        {
            acReserved = new char[64];
            for (int COUNT=0; COUNT < 64; COUNT++)
                acReserved[COUNT] = stream.xdr_decode_char();
        };
        iReserved = stream.xdr_decode_int();
        security = new Security();
        security.xdr_decode(stream);
        pNextEntry = null;
        if (stream.xdr_decode_boolean())
        {
            pNextEntry = new FeatureSetEntry();
            pNextEntry.xdr_decode(stream);
        }
    }

}
