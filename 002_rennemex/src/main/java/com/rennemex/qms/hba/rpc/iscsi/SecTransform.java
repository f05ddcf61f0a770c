/*
 * Serializes one transform record: nine short and int fields, then an optional link to another
 * transform. Encode and decode walk the fields in the same order. The reader learns whether
 * another transform follows only from the boolean written before it, so a linked chain is written
 * or read with one nested call per link.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

// =========================================================
// structure 
// =========================================================
public class SecTransform implements XDRType {

    public short wType;
    public short wEncryptAlgo;
    public short wIPSecMode;
    public short wAuthAlgo;
    public int iKBytesLife;
    public int iSecondsLife;  
    public short wGroup;
    public short wIKEAuthMethod;
    public short wLevel;
    /**
     * Null ends the chain; encode writes a false flag for it.
     */
    public SecTransform next;

    // XDR encoding
    public void xdr_encode(XDRStream xdrs) { 

        // The write order and the short or int type of each field are the wire layout shared with
        // xdr_decode, and both must stay in step.
        xdrs.xdr_encode_short( wType );
        xdrs.xdr_encode_short( wEncryptAlgo ); // encryption algorithm
        xdrs.xdr_encode_short( wIPSecMode );   // IPSec mode
        xdrs.xdr_encode_short( wAuthAlgo );        // authentication
        xdrs.xdr_encode_int( iKBytesLife );
        xdrs.xdr_encode_int( iSecondsLife );
        xdrs.xdr_encode_short( wGroup );        
        xdrs.xdr_encode_short( wIKEAuthMethod );
        xdrs.xdr_encode_short( wLevel );       

        // list
        xdrs.xdr_encode_boolean( next != null );
        if( next != null ) {
            next.xdr_encode(xdrs);
        }

    } // end encode

    // XDR decoding
    public void xdr_decode(XDRStream xdrs) throws RPCError {

        wType = xdrs.xdr_decode_short();
        wEncryptAlgo = xdrs.xdr_decode_short();
        wIPSecMode = xdrs.xdr_decode_short();
        wAuthAlgo = xdrs.xdr_decode_short();   
        iKBytesLife = xdrs.xdr_decode_int();
        iSecondsLife = xdrs.xdr_decode_int();
        wGroup = xdrs.xdr_decode_short();
        wIKEAuthMethod = xdrs.xdr_decode_short();   
        wLevel = xdrs.xdr_decode_short();

        // list
        next = null;
        // next was reset before this flag is read, so a false flag ends the chain; a true flag
        // decodes the following transform recursively.
        if( xdrs.xdr_decode_boolean() ) {
            next = new SecTransform();
            next.xdr_decode(xdrs);  
        }

    } // end xdr_decode 
}
