/*
 * Carries a chain of logical unit records. Each holds three 64-char text fields, four location
 * ints, a physical path flag and short, a 32-char list, two single chars, four more ints, two
 * 32-char arrays and a reserved int, followed by a continuation boolean. LUNList wraps the head of
 * the chain. Encoding walks the chain recursively, and decoding allocates a new node for each true
 * flag it reads, so the whole chain comes from one call on the head.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class LUNEntry implements XDRType {

	public char[] acProductId = new char[64];
	public char[] acVendorId = new char[64];
	public char[] acProductRevision = new char[64];
	public int iBus;
	public int iTarget;
	public int iLun;
	public int iCurrentPath;
	/**
	 * bHasPhysicalPath and wPhysicalPath go out as separate values and neither method links them.
	 * wPhysicalPath is written and read even when the flag is false.
	 */
	public boolean bHasPhysicalPath;
	public short wPhysicalPath;
	public char[] acDriveLetterList = new char[32];
	/**
	 * Encoded as single char values, not as arrays, so each takes one xdr_encode_char call.
	 */
	public char cMultipathControl;
	public char cNewMultipathControl;
	public int iLogicalBlockAddress;
	public int iBytesPerBlock;
	public int iRaidLevel;
	public int iDiskNumber;
	public char[] acWWULN = new char[32];
	public char[] acReserved = new char[32];
	public int iReserved;
	public LUNEntry next;

	/* (non-Javadoc)
	 * @see JRPC.XDRType#xdr_encode(JRPC.XDRStream)
	 */
	public void xdr_encode(XDRStream xdrs) {
		
		// These brace-less loops each repeat only the one call that follows. A statement added
		// beneath one would run once, after the loop, not once per char.
		for( int loopCnt=0; loopCnt<64; loopCnt++)
			xdrs.xdr_encode_char(acProductId[loopCnt]);
		
        for( int loopCnt=0; loopCnt<64; loopCnt++)
			xdrs.xdr_encode_char(acVendorId[loopCnt]);
        
        for( int loopCnt=0; loopCnt<64; loopCnt++)
			xdrs.xdr_encode_char(acProductRevision[loopCnt]);
		
		xdrs.xdr_encode_int(iBus);
		xdrs.xdr_encode_int(iTarget);
		xdrs.xdr_encode_int(iLun);
		xdrs.xdr_encode_int(iCurrentPath);
		xdrs.xdr_encode_boolean(bHasPhysicalPath);
		xdrs.xdr_encode_short(wPhysicalPath);
		
		// Sends exactly 32 chars. A shorter array throws ArrayIndexOutOfBoundsException after part
		// of the entry is already written.
		for( int loopCnt=0; loopCnt<32; loopCnt++) 
			xdrs.xdr_encode_char(acDriveLetterList[loopCnt]);
		
		xdrs.xdr_encode_char(cMultipathControl);
		xdrs.xdr_encode_char(cNewMultipathControl);
		xdrs.xdr_encode_int(iLogicalBlockAddress);
		xdrs.xdr_encode_int(iBytesPerBlock);
		xdrs.xdr_encode_int(iRaidLevel);
		xdrs.xdr_encode_int(iDiskNumber);
		
		for( int loopCnt=0; loopCnt<32; loopCnt++) {
			xdrs.xdr_encode_char(acWWULN[loopCnt]);
		}
		
        for( int loopCnt=0; loopCnt<32; loopCnt++) {
			xdrs.xdr_encode_char(acReserved[loopCnt]);
        }
        
        xdrs.xdr_encode_int(iReserved);

		// For a list of three LUNs, the stream holds entry one, true, entry two, true, entry
		// three, then false.
		xdrs.xdr_encode_boolean(next != null);
		if (next != null) {
			next.xdr_encode(xdrs);
		}
	}

	/* (non-Javadoc)
	 * @see JRPC.XDRType#xdr_decode(JRPC.XDRStream)
	 */
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		
		// Each array is reallocated before filling, so arrays handed out before decoding keep
		// their old contents.
		acProductId = new char[64];
		for( int loopCnt=0; loopCnt<64; loopCnt++) {
			acProductId[loopCnt] = xdrs.xdr_decode_char();
		}
		
        acVendorId = new char[64];
        for( int loopCnt=0; loopCnt<64; loopCnt++) {
			acVendorId[loopCnt] = xdrs.xdr_decode_char();
		}
        
        acProductRevision = new char[64];
        for( int loopCnt=0; loopCnt<64; loopCnt++) {
			acProductRevision[loopCnt] = xdrs.xdr_decode_char();
        }
        
		iBus = xdrs.xdr_decode_int();
		iTarget = xdrs.xdr_decode_int();
		iLun = xdrs.xdr_decode_int();
		iCurrentPath = xdrs.xdr_decode_int();
		bHasPhysicalPath = xdrs.xdr_decode_boolean();
		wPhysicalPath = xdrs.xdr_decode_short();
		
		acDriveLetterList = new char[32];
		for( int loopCnt=0; loopCnt<32; loopCnt++) {
			acDriveLetterList[loopCnt] = xdrs.xdr_decode_char();
		}
		
		cMultipathControl = xdrs.xdr_decode_char();
		cNewMultipathControl = xdrs.xdr_decode_char();
		iLogicalBlockAddress = xdrs.xdr_decode_int();
		iBytesPerBlock = xdrs.xdr_decode_int();
		iRaidLevel = xdrs.xdr_decode_int();
		iDiskNumber = xdrs.xdr_decode_int();
		
		acWWULN = new char[32];
		for( int loopCnt=0; loopCnt<32; loopCnt++) {
			acWWULN[loopCnt] = xdrs.xdr_decode_char();
		}
		
		acReserved = new char[32];
		for( int loopCnt=0; loopCnt<32; loopCnt++) {
			acReserved[loopCnt] = xdrs.xdr_decode_char();
		}
		
		iReserved = xdrs.xdr_decode_int();

		// Reset before reading the flag, so a reused instance does not keep a tail the stream no
		// longer contains.
		next = null;
		if (xdrs.xdr_decode_boolean()) {
			next = new LUNEntry();
			next.xdr_decode(xdrs);
		}
	}
}
