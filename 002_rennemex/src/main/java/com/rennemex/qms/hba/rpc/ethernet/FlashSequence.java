/*
 * Carries a sequence number, a nested Status and reserved fields across an XDRStream, writing and
 * reading them in one fixed order: an int, the Status, 64 chars, then an int.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class FlashSequence implements XDRType{

	public int iSequenceNumber;
	public  Status status;
	public char [] acReserved;
	public int iReserved;

	
	public FlashSequence()
	{
		status = new Status();
		acReserved = new char [64];
	}
	
	public void xdr_encode(XDRStream xdrs) {

		int i=0;
		xdrs.xdr_encode_int(iSequenceNumber);
		status.xdr_encode(xdrs);
		for(i=0;i<64;i++)
			xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved);
	}

	public void xdr_decode(XDRStream xdrs)throws RPCError {
		int i=0;
		iSequenceNumber =  xdrs.xdr_decode_int();
		// A new Status is created and decoded on every call rather than the existing one being
		// reused.
		status = new Status();
		status.xdr_decode(xdrs);
		acReserved = new char[64];
		for(i=0;i<64;i++)
			acReserved[i]=xdrs.xdr_decode_char();
		iReserved =  xdrs.xdr_decode_int();

	}

}
