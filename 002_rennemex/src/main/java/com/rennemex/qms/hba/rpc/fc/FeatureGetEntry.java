/*
 * Serializes one feature entry as a fixed sequence: ten ints, 16 and 64 chars, an int, a nested
 * Status, and then an optional next entry, so that entries form a singly linked chain on the wire.
 * xdr_decode reads exactly what xdr_encode writes, in the same order, so any field added, removed
 * or moved must change both methods together. A chain of n entries is written as n bodies, each
 * followed by a boolean saying whether another body follows.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class FeatureGetEntry implements XDRType {

    public int iVersion;
    public int iSize;
    public int iFeature;
    public int iGroup;
    public int iMinimum;
    public int iMaximum;
    public int iDefault;
    public int iCurrent;
    public int iAttribute;
    public int iOperation;
    /**
     * Encoding reads exactly 16 elements, so an array shorter than 16 throws
     * ArrayIndexOutOfBoundsException and any elements past index 15 are not sent.
     */
    public char []acBriefDesc = new char[16];
    public char []acReserved = new char[64];
    public int iReserved;
    public Status status = new Status();
    /**
     * Null ends the chain; a non-null value makes encode and decode recurse into the next entry.
     */
    public FeatureGetEntry pNextEntry;

    public void xdr_encode(XDRStream stream) {
        stream.xdr_encode_int(iVersion);
        stream.xdr_encode_int(iSize);
        stream.xdr_encode_int(iFeature);
        stream.xdr_encode_int(iGroup);
        stream.xdr_encode_int(iMinimum);
        stream.xdr_encode_int(iMaximum);
        stream.xdr_encode_int(iDefault);
        stream.xdr_encode_int(iCurrent);
        stream.xdr_encode_int(iAttribute);
        stream.xdr_encode_int(iOperation);
        {
            for (int COUNT=0; COUNT < 16; COUNT++)
                stream.xdr_encode_char(acBriefDesc[COUNT]);
        };
        {
            for (int COUNT=0; COUNT < 64; COUNT++)
                stream.xdr_encode_char(acReserved[COUNT]);
        };
        stream.xdr_encode_int(iReserved);
        status.xdr_encode(stream);
        // The presence flag must come before the nested entry so the decoder knows whether to read
        // one; for a chain A→B this writes A, true, B, false.
        stream.xdr_encode_boolean(pNextEntry != null);
        if (pNextEntry != null)
            pNextEntry.xdr_encode(stream);
    }

    public void xdr_decode(XDRStream stream) throws RPCError {
        iVersion = stream.xdr_decode_int();
        iSize = stream.xdr_decode_int();
        iFeature = stream.xdr_decode_int();
        iGroup = stream.xdr_decode_int();
        iMinimum = stream.xdr_decode_int();
        iMaximum = stream.xdr_decode_int();
        iDefault = stream.xdr_decode_int();
        iCurrent = stream.xdr_decode_int();
        iAttribute = stream.xdr_decode_int();
        iOperation = stream.xdr_decode_int();
        {
            // A fresh array is assigned rather than filled in place, so an array shared with
            // another object is not overwritten.
            acBriefDesc = new char[16];
            for (int COUNT=0; COUNT < 16; COUNT++)
                acBriefDesc[COUNT] = stream.xdr_decode_char();
        };
        {
            acReserved = new char[64];
            for (int COUNT=0; COUNT < 64; COUNT++)
                acReserved[COUNT] = stream.xdr_decode_char();
        };
        iReserved = stream.xdr_decode_int();
        status = new Status();
        status.xdr_decode(stream);
        // The link is cleared first so a false flag leaves no stale chain from an earlier decode
        // into this object.
        pNextEntry = null;
        if (stream.xdr_decode_boolean())
        {
            pNextEntry = new FeatureGetEntry();
            pNextEntry.xdr_decode(stream);
        }
    }

}
