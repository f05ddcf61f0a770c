/*
 * Wraps the optional head of a SrcAddressEntry chain: a false flag encodes an empty list, and a
 * true flag is followed by the head, whose own encoding carries the rest of the chain.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SrcAddressList implements XDRType {
    public SrcAddressList() {
    }

    public SrcAddressEntry value;

    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_boolean(value != null);
        if (value != null)
            value.xdr_encode(xdrs);

    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        value = null;
        if (xdrs.xdr_decode_boolean()) {
            value = new SrcAddressEntry();
            value.xdr_decode(xdrs);
        }
    }
}
