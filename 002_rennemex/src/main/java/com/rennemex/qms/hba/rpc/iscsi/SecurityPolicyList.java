/*
 * Holds an optional head SecPolicyEntry and serializes it behind a presence flag; the entry's own
 * next links carry the rest of the list.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SecurityPolicyList implements XDRType {

    public SecPolicyEntry value;

    // XDR encoding
    public void xdr_encode(XDRStream xdrs) {

        xdrs.xdr_encode_boolean( value != null );
        if( value != null ) {
            value.xdr_encode(xdrs);
        }
    } // end encode

    // XDR decoding
    public void xdr_decode(XDRStream xdrs) throws RPCError { 

        // Reset before reading, so a false flag gives an empty list instead of a stale entry.
        value = null;

        if( xdrs.xdr_decode_boolean() ) {
            value = new SecPolicyEntry();
            value.xdr_decode(xdrs);
        }

    }// end xdr_decode
}
