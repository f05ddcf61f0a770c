/*
 * Encodes and decodes a singly linked list of IP address records in XDR. Each node writes its
 * fixed fields and then a boolean that says whether another node follows, and a following node is
 * handled by a recursive call.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import static com.rennemex.qms.hba.rpc.ethernet.netqlremote.REMOTE_IP_ADDR_SIZE;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class oIPAddr implements XDRType
{
    public short[] wIPAddress = new short[REMOTE_IP_ADDR_SIZE];
    public short wType;
    public short wReserved;
    public int iReserved;
    public oIPAddr next;

    
    /**
     * Writes exactly REMOTE_IP_ADDR_SIZE shorts whatever the array's length. An array shorter than
     * 16 throws ArrayIndexOutOfBoundsException, and entries beyond 16 are not sent.
     */
    public void xdr_encode( final XDRStream xdrs ) {
        for ( int i = 0; i < REMOTE_IP_ADDR_SIZE; i++ ) {
            xdrs.xdr_encode_short( wIPAddress[i] );
        }
        xdrs.xdr_encode_short( wType );
        xdrs.xdr_encode_short( wReserved );
        xdrs.xdr_encode_int( iReserved );
    
        // The flag goes out before the recursive call. A three-node list is therefore node, true,
        // node, true, node, false.
        xdrs.xdr_encode_boolean( next != null );
        if ( next != null ) {
            next.xdr_encode( xdrs );
        }
    }

    
    public void xdr_decode( final XDRStream xdrs ) throws RPCError {
        wIPAddress = new short[REMOTE_IP_ADDR_SIZE];
        for ( int i = 0; i < REMOTE_IP_ADDR_SIZE; i++ ) {
            wIPAddress[i] = xdrs.xdr_decode_short();
        }
        wType = xdrs.xdr_decode_short();
        wReserved = xdrs.xdr_decode_short();
        iReserved = xdrs.xdr_decode_int();
    
        // Clearing next first means a reused object keeps no old chain when the flag reads false.
        next = null;
        boolean nextnotnull = xdrs.xdr_decode_boolean();
        if ( nextnotnull ) {
            next = new oIPAddr();
            next.xdr_decode( xdrs );
        }
    }
}
