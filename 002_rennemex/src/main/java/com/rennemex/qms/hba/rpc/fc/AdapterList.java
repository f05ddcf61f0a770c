/*
 * Holds the head of an AdapterEntry chain behind a single XDR presence flag. The head carries the
 * rest of the chain through its own next links, and a false flag decodes to a null value.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class AdapterList implements XDRType {

    public AdapterEntry value;

    @Override
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_boolean(value != null);
        if(value != null)
        {
            value.xdr_encode(xdrs);
        }
    }

    @Override
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        value = null;
        if(xdrs.xdr_decode_boolean()){
            value = new AdapterEntry();
            value.xdr_decode (xdrs);
        }
    }

}
