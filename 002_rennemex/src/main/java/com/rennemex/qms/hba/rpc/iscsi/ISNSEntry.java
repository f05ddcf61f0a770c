/*
 * Encodes and decodes a singly linked chain of entries, each with a 256-char name, a 32-char
 * alias, a nested IPAddr and an int port. After its own fields, each entry writes a boolean saying
 * whether another entry follows, then recurses into that entry. So one call on the head sends the
 * whole chain. Decoding mirrors this and builds a new node each time it reads true.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class ISNSEntry implements XDRType {

    public char[] aciSCSIName = new char[256];
    public char[] acAlias = new char[32];
    public IPAddr iSNSServerIPAddr = new IPAddr();
    public int iIPPort;
    public ISNSEntry next;
    
    /* (non-Javadoc)
     * @see JRPC.XDRType#xdr_encode(JRPC.XDRStream)
     */
    @Override
    public void xdr_encode(XDRStream xdrs) {

        for( int loopCnt=0; loopCnt<256; loopCnt++) {
        	xdrs.xdr_encode_char(aciSCSIName[loopCnt]);
        }
    
        for( int loopCnt=0; loopCnt<32; loopCnt++) {
            xdrs.xdr_encode_char(acAlias[loopCnt]);
        }
        
        iSNSServerIPAddr.xdr_encode(xdrs);

        xdrs.xdr_encode_int(iIPPort);

        // For a chain of two entries, the stream holds entry one's fields, true, entry two's
        // fields, then false.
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
        
        aciSCSIName = new char[256];
        for( int loopCnt=0; loopCnt<256; loopCnt++) {
            aciSCSIName[loopCnt] = xdrs.xdr_decode_char();
        }
        
        acAlias = new char[32];
        for( int loopCnt=0; loopCnt<32; loopCnt++) {
            acAlias[loopCnt] = xdrs.xdr_decode_char();
        }
        
        iSNSServerIPAddr = new IPAddr();
        iSNSServerIPAddr.xdr_decode(xdrs);
        
        iIPPort = xdrs.xdr_decode_int();
        
        // Cleared first, so a reused instance cannot keep a stale tail when the stream ends the
        // chain here.
        next = null;
        if (xdrs.xdr_decode_boolean()) {
            next = new ISNSEntry();
            next.xdr_decode(xdrs);
        }
    }
}
