/*
 * Wraps an optional head of a FeatureSetEntry chain, sending a single false for an empty list or
 * true then the whole chain.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

// Structures for Feature Control
public class FeatureSetList implements XDRType {

    public FeatureSetEntry value;

    public void xdr_encode(XDRStream stream) {
        stream.xdr_encode_boolean(value != null);
        if (value != null)
            value.xdr_encode(stream);
    }

    public void xdr_decode(XDRStream stream) throws RPCError {
        value = null;
        if (stream.xdr_decode_boolean())
        {
            value = new FeatureSetEntry();
            value.xdr_decode(stream);
        }
    }

}
