/*
 * Carries a chain of per-target link status records, each a short id, an int state and a nested
 * Status. After each record comes a continuation boolean, which drives recursive encoding and
 * decoding of the next node.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class LinkStatusEntry implements XDRType {

    public short wTargetID;
    public int iTargetState;
    public Status status;
    public LinkStatusEntry next;
    
    /**
     * The Status is created up front because xdr_encode calls status.xdr_encode with no null
     * check.
     */
    public LinkStatusEntry() {    
        status = new Status();
    }
    
    /* (non-Javadoc)
     * @see JRPC.XDRType#xdr_encode(JRPC.XDRStream)
     */
    @Override
    public void xdr_encode(XDRStream xdrs) {

        xdrs.xdr_encode_short(wTargetID);
        
        xdrs.xdr_encode_int(iTargetState);
        
        status.xdr_encode(xdrs);
        
        xdrs.xdr_encode_boolean(next != null);
        if (next != null) {
            next.xdr_encode(xdrs);
        }
    }

    /* (non-Javadoc)
     * @see JRPC.XDRType#xdr_decode(JRPC.XDRStream)
     */
    @Override
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        
        wTargetID = xdrs.xdr_decode_short();
        iTargetState = xdrs.xdr_decode_int();
        
        // A fresh Status is decoded into, so a reference to the old one taken earlier keeps its
        // values.
        status = new Status();
        status.xdr_decode(xdrs);
        
        // Cleared before the flag is read, so a false flag ends the chain at this node.
        next = null;
        if (xdrs.xdr_decode_boolean()) {
            next = new LinkStatusEntry();
            next.xdr_decode(xdrs);
        }
    }
}
