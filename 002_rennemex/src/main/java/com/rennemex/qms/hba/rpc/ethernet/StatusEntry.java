/*
 * Represents one node of a singly linked list of status records and serializes the whole chain
 * over an XDRStream. After each node's fields, a boolean says whether another node follows. Encode
 * and decode both recurse through next, so the recursion depth equals the list length.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class StatusEntry implements XDRType
{
    public int
        iAdapterNumber,
        iAdapterState,
        iTimeOfLastChange,
        iChangeBitMap;
    public Status
        status;
    public char[]
        acReserved;
    public int 
        iReserved,
        iLinkStatusEntry;
    /**
     * Null ends the chain. For example, three entries A, B and C encode as A's fields, true, B's
     * fields, true, C's fields, false.
     */
    public StatusEntry
        next;
    // This Class is a Structure ...
    public StatusEntry()
    {
        // A nested Status is created because xdr_encode calls into it without a null check.
        this.status = new Status();
        this.acReserved = new char[64];
    }
    public void xdr_encode(XDRStream xdr)
    {
        xdr.xdr_encode_int( this.iAdapterNumber);
        xdr.xdr_encode_int( this.iAdapterState);
        xdr.xdr_encode_int( this.iTimeOfLastChange);
        xdr.xdr_encode_int( this.iChangeBitMap);
        this.status.xdr_encode( xdr);
        for( int i = 0; i < 64; i++ )
        {
            xdr.xdr_encode_char( this.acReserved[ i] );
        }
        xdr.xdr_encode_int( this.iReserved);
        xdr.xdr_encode_int( this.iLinkStatusEntry);
        xdr.xdr_encode_boolean( this.next != null);
        if( this.next != null)
        {
            this.next.xdr_encode( xdr);
        }
    }

    public void xdr_decode(XDRStream xdr) throws RPCError 
    {
        this.iAdapterNumber = xdr.xdr_decode_int();
        this.iAdapterState = xdr.xdr_decode_int();
        this.iTimeOfLastChange = xdr.xdr_decode_int();
        this.iChangeBitMap = xdr.xdr_decode_int();
        this.status = new Status();
        this.status.xdr_decode(xdr);
        this.acReserved = new char[64];
        for( int i = 0; i < 64; i++ )
        {
            this.acReserved[ i] = xdr.xdr_decode_char();
        }
        this.iReserved = xdr.xdr_decode_int();
        this.iLinkStatusEntry = xdr.xdr_decode_int();
        // Cleared before the flag is read, so a false flag ends the chain here and drops any nodes
        // left from a reused object.
        this.next = null;
        if( xdr.xdr_decode_boolean() )
        {
            this.next = new StatusEntry();
            this.next.xdr_decode(xdr);
        }
    }
}
