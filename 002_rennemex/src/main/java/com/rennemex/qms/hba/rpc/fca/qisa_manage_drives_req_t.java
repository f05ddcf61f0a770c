/*
 * Builds a drive-management request from an int operation code, two 256-char id buffers each with
 * its own int length, a 32-char pool name with its length, and two trailing chars. Every buffer is
 * sent at its full fixed size, and both methods must keep the same field order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_manage_drives_req_t implements XDRType {
	public int Operation;
	public char[] WWLUNID = new char [256];
	public int WWLUNIDLen;
	public int storagePoolNameLen;
	 public char []storagePoolName = new char[32];
	 public char []newDriveWWLUNID = new char[256];
	 public int newDriveWWLUNIDLen;
	 public char additionalOp;
	 public char ucReserved0;
	
	@Override
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(Operation);
		// All 256 chars are sent even when only WWLUNIDLen of them matter. The length goes after
		// the buffer, so decode reads the buffer before the length.
		for(int i =0; i < 256; i++)
			xdrs.xdr_encode_char(WWLUNID[i]);
		
		xdrs.xdr_encode_int(WWLUNIDLen);
		// The pool name length comes before the 32-char name, which is the reverse of the order
		// used for the two id buffers.
		xdrs.xdr_encode_int(storagePoolNameLen);
		for(int i =0; i < 32; i++)
			xdrs.xdr_encode_char(storagePoolName[i]);
		
		for(int i =0; i < 256; i++)
			xdrs.xdr_encode_char(newDriveWWLUNID[i]);
		
		// newDriveWWLUNIDLen follows its 256-char buffer, matching the order used for WWLUNID.
		xdrs.xdr_encode_int(newDriveWWLUNIDLen);
		// additionalOp and ucReserved0 are single chars at the very end, so any field added after
		// them would shift nothing before.
		xdrs.xdr_encode_char(additionalOp);
		xdrs.xdr_encode_char(ucReserved0);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		Operation = xdrs.xdr_decode_int();
		WWLUNID = new char[256];
		for(int i = 0; i < 256; i++)
			WWLUNID[i] = xdrs.xdr_decode_char();
		WWLUNIDLen = xdrs.xdr_decode_int();
		storagePoolNameLen = xdrs.xdr_decode_int();
		storagePoolName = new char[32];
		for(int i = 0; i < 32; i++)
			storagePoolName[i] = xdrs.xdr_decode_char();
		newDriveWWLUNID = new char [256];
		for(int i = 0; i < 256; i++)
			newDriveWWLUNID[i] = xdrs.xdr_decode_char();
		newDriveWWLUNIDLen = xdrs.xdr_decode_int();
		additionalOp = xdrs.xdr_decode_char();
		 ucReserved0 = xdrs.xdr_decode_char();
	}

}
