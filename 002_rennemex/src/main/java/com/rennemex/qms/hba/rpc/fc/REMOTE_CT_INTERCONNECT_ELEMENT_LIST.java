/*
 * Wraps the head of an interconnect-element chain so the whole chain can be sent as one XDR value:
 * a presence flag, then the chain when the head is set.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class REMOTE_CT_INTERCONNECT_ELEMENT_LIST implements XDRType {

    /**
     *             List of interconnect elements
     */
    public REMOTE_CT_INTERCONNECT_ELEMENT Elements;

    @Override
    public void xdr_encode( XDRStream xdrs ) {
        xdrs.xdr_encode_boolean( Elements!=null );
        if( Elements!=null ) Elements.xdr_encode(xdrs);
    }

    @Override
    public void xdr_decode( XDRStream xdrs ) throws RPCError {
        // A false flag leaves Elements null, which stands for an empty list.
        Elements = null;
        if( xdrs.xdr_decode_boolean() ) { Elements = new REMOTE_CT_INTERCONNECT_ELEMENT(); Elements.xdr_decode(xdrs); }
    }

}
