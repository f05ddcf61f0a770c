/*
 * Uses the same chained layout as ISNSEntry, but inserts a portal group id, a flag, three reserved
 * booleans, three reserved shorts and three reserved ints between the port and the continuation
 * boolean. Each V2 entry therefore writes ten more values before its continuation flag than an
 * ISNSEntry does. The two types cannot read each other's streams: a reader expecting the shorter
 * entry would be misaligned from the group id onward.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class ISNSEntryV2 implements XDRType {

    public char[] aciSCSIName = new char[256];
    public char[] acAlias = new char[32];
    public IPAddr iSNSServerIPAddr = new IPAddr();
    public int iIPPort;
    public int iTargetPortalGroupID;
    /**
     * Travels alongside iTargetPortalGroupID, but neither method looks at it, so the group id is
     * encoded and decoded whatever this flag holds.
     */
    public boolean bHasValidPGID;
	public boolean bReserved1;
	public boolean bReserved2;
	public boolean bReserved3;
	public short wReserved1;
	public short wReserved2;
	public short wReserved3;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
    public ISNSEntryV2 next;

    public void xdr_encode(XDRStream xdrs) {
    	
    	// Always sends 256 chars. An array shorter than that throws ArrayIndexOutOfBoundsException
    	// partway through the record.
    	for( int loopCnt = 0; loopCnt< 256; loopCnt++) {
    		xdrs.xdr_encode_char(aciSCSIName[loopCnt]);
    	}
        
        for( int loopCnt = 0; loopCnt < 32; loopCnt++) {
        	xdrs.xdr_encode_char(acAlias[loopCnt]);
        } 
        
        iSNSServerIPAddr.xdr_encode(xdrs);

        xdrs.xdr_encode_int(iIPPort);

        xdrs.xdr_encode_int(iTargetPortalGroupID);
        xdrs.xdr_encode_boolean(bHasValidPGID);
        xdrs.xdr_encode_boolean(bReserved1);
        xdrs.xdr_encode_boolean(bReserved2);
        xdrs.xdr_encode_boolean(bReserved3);
        xdrs.xdr_encode_short(wReserved1);
        xdrs.xdr_encode_short(wReserved2);
        xdrs.xdr_encode_short(wReserved3);
        xdrs.xdr_encode_int(iReserved1); 
        xdrs.xdr_encode_int(iReserved2);
        xdrs.xdr_encode_int(iReserved3);
        
        // The continuation boolean drives recursion: each following entry adds one nested
        // xdr_encode call, and xdr_decode nests in the same way.
        xdrs.xdr_encode_boolean(next != null);
        if (next != null) {
            next.xdr_encode(xdrs);
        }
    }
    
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        
    	aciSCSIName = new char[256];
    	for( int loopCnt = 0 ; loopCnt < 256; loopCnt++ ) {
    		aciSCSIName[loopCnt] = xdrs.xdr_decode_char();
    	}
    	
    	acAlias = new char[32];
    	for( int loopCnt = 0 ; loopCnt < 32; loopCnt++ ) {
    		acAlias[loopCnt] = xdrs.xdr_decode_char();
    	}
        
        // A new IPAddr is decoded into, so an IPAddr reference held from before decoding keeps its
        // old value.
        iSNSServerIPAddr = new IPAddr();
        iSNSServerIPAddr.xdr_decode(xdrs);
        
        iIPPort = xdrs.xdr_decode_int();
        
        iTargetPortalGroupID = xdrs.xdr_decode_int();
        bHasValidPGID = xdrs.xdr_decode_boolean();
        bReserved1 = xdrs.xdr_decode_boolean();
        bReserved2 = xdrs.xdr_decode_boolean();
        bReserved3 = xdrs.xdr_decode_boolean();
        wReserved1 = xdrs.xdr_decode_short();
        wReserved2 = xdrs.xdr_decode_short();
        wReserved3 = xdrs.xdr_decode_short();
        iReserved1 = xdrs.xdr_decode_int();
        iReserved2 = xdrs.xdr_decode_int();
        iReserved3 = xdrs.xdr_decode_int();
        
        // Reset before reading the flag, so a false flag leaves this node as the end of the chain
        // even if the instance had a tail before.
        next = null;
        if ( xdrs.xdr_decode_boolean() ) {
            next = new ISNSEntryV2();
            next.xdr_decode(xdrs);
        }
    }
    
}
