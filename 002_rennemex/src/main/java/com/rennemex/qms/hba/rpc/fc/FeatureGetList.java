/*
 * Wraps an optional head of a FeatureGetEntry chain behind one boolean flag, writing false for an
 * empty list and true followed by the chain otherwise.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class FeatureGetList implements XDRType {

    public FeatureGetEntry value;

    public void xdr_encode(XDRStream stream) {
        stream.xdr_encode_boolean(value != null);
        if (value != null)
            value.xdr_encode(stream);
    }

    public void xdr_decode(XDRStream stream) throws RPCError {
        value = null;
        if (stream.xdr_decode_boolean())
        {
            value = new FeatureGetEntry();
            value.xdr_decode(stream);
        }
    }

}
