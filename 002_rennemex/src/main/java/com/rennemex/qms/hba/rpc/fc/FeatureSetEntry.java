/*
 * Serializes one feature-setting entry (three ints, 64 reserved chars, an int) followed by an
 * optional next entry, forming a chain. Decode mirrors encode field by field and recurses once per
 * linked entry, allocating a new FeatureSetEntry for each one.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class FeatureSetEntry implements XDRType {

    public int iFeature;
    public int iCurrent;
    public int iOperation;
    public char []acReserved = new char[64];
    public int iReserved;
    /**
     * Null ends the chain; each non-null link adds one more recursive encode or decode call.
     */
    public FeatureSetEntry pNextEntry;

    public void xdr_encode(XDRStream stream) {
        stream.xdr_encode_int(iFeature);
        stream.xdr_encode_int(iCurrent);
        stream.xdr_encode_int(iOperation);
        {
            for (int COUNT=0; COUNT < 64; COUNT++)
                stream.xdr_encode_char(acReserved[COUNT]);
        };
        stream.xdr_encode_int(iReserved);
        // The flag precedes the nested entry; a chain of three entries ends with flags true, true,
        // false.
        stream.xdr_encode_boolean(pNextEntry != null);
        if (pNextEntry != null)
            pNextEntry.xdr_encode(stream);
    }

    public void xdr_decode(XDRStream stream) throws RPCError {
        iFeature = stream.xdr_decode_int();
        iCurrent = stream.xdr_decode_int();
        iOperation = stream.xdr_decode_int();
        {
            acReserved = new char[64];
            for (int COUNT=0; COUNT < 64; COUNT++)
                acReserved[COUNT] = stream.xdr_decode_char();
        };
        iReserved = stream.xdr_decode_int();
        pNextEntry = null;
        if (stream.xdr_decode_boolean())
        {
            pNextEntry = new FeatureSetEntry();
            pNextEntry.xdr_decode(stream);
        }
    }

}
