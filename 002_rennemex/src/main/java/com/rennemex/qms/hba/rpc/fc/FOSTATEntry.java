package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * I/O statistics entry, linked to the next entry
 */
public class FOSTATEntry implements XDRType {
	/**
	 * SCSI or FCP port number
	 */
	public char cScsiPortNumber;
	/**
	 * index 
	 */
	public int iAdapterNumber;
	/**
	 * low part I/O requests
	 */
	public int lIosRequestedLow;
	/**
	 * high part i/o requests
	 */
	public int lIosRequestedHigh;
	/**
	 * low part bytes of i/o required
	 */
	public int lBytesRequestedLow;
	/**
	 * high part bytes of i/o required
	 */
	public int lBytesRequestedHigh;
	/**
	 * low part commands completed w/o error
	 */
	public int lIosExecutedLow;
	/**
	 * high part commands completed w/o error
	 */
	public int lIosExecutedHigh;
	/**
	 * low part bytes received as a result of request
	 */
	public int lBytesExecutedLow;
	/**
	 * high part bytes received as a result of request
	 */
	public int lBytesExecutedHigh;
	/**
	 * reserved member
	 */
	public char[] acReserved = new char[64]; 
	/**
	 * reserved member
	 */
	public int iReserved; 
	/**
	 * status for this entry
	 */
	public Status status = new Status();
	/**
	 * Next entry or null
	 */
	public FOSTATEntry next; 
	
	/**
	 * @see JRPC.XDRType#xdr_encode(JRPC.XDRStream)
	 */
	public void xdr_encode(XDRStream xs) {
		// The port number is sent as a single char ahead of the int fields.
		xs.xdr_encode_char(cScsiPortNumber);
		xs.xdr_encode_int(iAdapterNumber);
		
		// Each 64-bit counter travels as two ints, low then high. For example, low 5 and high 1
		// combine as (1 << 32) + (5 & 0xFFFFFFFFL) = 4294967301. Treat low as unsigned when
		// combining.
		xs.xdr_encode_int(lIosRequestedLow);
		xs.xdr_encode_int(lIosRequestedHigh);
		
		xs.xdr_encode_int(lBytesRequestedLow);
		xs.xdr_encode_int(lBytesRequestedHigh);
		
		xs.xdr_encode_int(lIosExecutedLow);
		xs.xdr_encode_int(lIosExecutedHigh);
		
		xs.xdr_encode_int(lBytesExecutedLow);
		xs.xdr_encode_int(lBytesExecutedHigh);
		
		for (int i = 0; i < 64; i++) {
			xs.xdr_encode_char(acReserved[i]);
		}
		xs.xdr_encode_int(iReserved);
		
		// Status comes after the reserved fields and before the next-entry flag, and the decoder
		// follows the same order.
		status.xdr_encode(xs);		
		// Recursive chain: a true flag is followed by the next entry in full. Depth grows with
		// list length, and a cycle never ends.
		xs.xdr_encode_boolean(next != null);
		if (next != null)
			next.xdr_encode(xs);		
	}

	/**
	 * @see JRPC.XDRType#xdr_decode(JRPC.XDRStream)
	 */
	public void xdr_decode(XDRStream xs) throws RPCError {
		cScsiPortNumber = xs.xdr_decode_char();
		iAdapterNumber = xs.xdr_decode_int();
		
		lIosRequestedLow = xs.xdr_decode_int();
		lIosRequestedHigh = xs.xdr_decode_int();
		
		lBytesRequestedLow = xs.xdr_decode_int();
		lBytesRequestedHigh = xs.xdr_decode_int();
		
		lIosExecutedLow = xs.xdr_decode_int();
		lIosExecutedHigh = xs.xdr_decode_int();
		
		lBytesExecutedLow = xs.xdr_decode_int();
		lBytesExecutedHigh = xs.xdr_decode_int();
		
		acReserved = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved[i] = xs.xdr_decode_char();
		}
		iReserved = xs.xdr_decode_int();
		
		status = new Status();
		status.xdr_decode(xs);
		
		// Reset first so that a false flag ends the chain instead of keeping an earlier list.
		next = null;
		if (xs.xdr_decode_boolean()) {
			next = new FOSTATEntry();
			next.xdr_decode(xs);
		}
	}

}
