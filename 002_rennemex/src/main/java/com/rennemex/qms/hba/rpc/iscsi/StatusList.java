/*
 * Holds the optional head of a StatusEntry chain; a false flag means no entries, and a true flag
 * is followed by the head, which encodes the rest itself.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class StatusList implements XDRType {
    public StatusList() {
    }

    public StatusEntry value;

    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_boolean(value != null);
        if (value != null)
            value.xdr_encode(xdrs);
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        value = null;
        if (xdrs.xdr_decode_boolean()) {
            value = new StatusEntry();
            value.xdr_decode(xdrs);
        }
    }
}
