/*
 * Encodes and decodes a singly linked list of MAC address records in XDR. Each node writes 6
 * address chars, 64 alias chars, a count and two reserved fields, then a boolean that says whether
 * the next node follows, which is then handled by a recursive call.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import static com.rennemex.qms.hba.rpc.ethernet.netqlremote.REMOTE_MAC_ADDR_SIZE;
import static com.rennemex.qms.hba.rpc.ethernet.netqlremote.REMOTE_VLAN_NAME_SIZE;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class oMACAddr implements XDRType
{
    public char[] acMacAddress = new char[REMOTE_MAC_ADDR_SIZE];
    public char[] acAlias = new char[REMOTE_VLAN_NAME_SIZE];
    public int iMacAddressListCount;
    public short wReserved;
    public int iReserved;
    public oMACAddr next;

    
    /**
     * Both char arrays are written at their full constant lengths, so they must hold at least 6
     * and 64 elements or encoding throws ArrayIndexOutOfBoundsException.
     */
    public void xdr_encode( final XDRStream xdrs ) {
        for ( int i = 0; i < REMOTE_MAC_ADDR_SIZE; i++ ) {
            xdrs.xdr_encode_char( acMacAddress[i] );
        }
        for ( int i = 0; i < REMOTE_VLAN_NAME_SIZE; i++ ) {
            xdrs.xdr_encode_char( acAlias[i] );
        }
        // iMacAddressListCount is sent as a plain field. Neither method checks it against the
        // number of linked nodes.
        xdrs.xdr_encode_int( iMacAddressListCount );
        xdrs.xdr_encode_short( wReserved );
        xdrs.xdr_encode_int( iReserved );
        
        xdrs.xdr_encode_boolean( next != null );
        if ( next != null ) {
            next.xdr_encode( xdrs );
        }
    }

    
    public void xdr_decode( final XDRStream xdrs ) throws RPCError {
        // Decoding allocates new arrays, so afterwards their lengths always match the constants,
        // whatever the object held before.
        acMacAddress = new char[REMOTE_MAC_ADDR_SIZE];
        for ( int i = 0; i < REMOTE_MAC_ADDR_SIZE; i++ ) {
            acMacAddress[i] = xdrs.xdr_decode_char();
        }
        acAlias = new char[REMOTE_VLAN_NAME_SIZE];
        for ( int i = 0; i < REMOTE_VLAN_NAME_SIZE; i++ ) {
            acAlias[i] = xdrs.xdr_decode_char();
        }
        iMacAddressListCount = xdrs.xdr_decode_int();
        wReserved = xdrs.xdr_decode_short();
        iReserved = xdrs.xdr_decode_int();
    
        // Cleared before the flag is read, so a reused object drops any old chain when the flag is
        // false.
        next = null;
        boolean nextnotnull = xdrs.xdr_decode_boolean();
        if ( nextnotnull ) {
            next = new oMACAddr();
            next.xdr_decode( xdrs );
        }
    }
}
