/*
 * Wraps an optional head WWNEntry for XDR. A lone false flag stands for an empty list, and a true
 * flag is followed by the whole chain.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class WWNList implements XDRType{
    public WWNEntry value;

    @Override
    public void xdr_encode(XDRStream _xdr) {
        _xdr.xdr_encode_boolean(value != null);
        if(value != null)
            value.xdr_encode(_xdr);
    }

    @Override
    public void xdr_decode(XDRStream _xdr) throws RPCError {
        value = null;
        if(_xdr.xdr_decode_boolean())
        {
            value = new WWNEntry();
            value.xdr_decode(_xdr);
        }
    }

}
