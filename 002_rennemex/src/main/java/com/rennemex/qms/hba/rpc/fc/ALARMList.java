/*
 * Wraps an optional EXTALARM as an XDR optional value: a boolean presence flag, then the record
 * only when the flag is true. Decoding clears value first, so an absent record leaves null.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class ALARMList implements XDRType {

    public EXTALARM value;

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
            value = new EXTALARM();
            value.xdr_decode (xdrs);
        }
    }

}
