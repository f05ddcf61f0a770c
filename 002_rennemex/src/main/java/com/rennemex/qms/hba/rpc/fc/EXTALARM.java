/*
 * Writes and reads one alarm record and, through recursion, the whole chain of records linked by
 * next. Both methods walk the same fixed sequence: two char buffers, eight ints, five 64-char
 * reserved buffers, then a presence flag for the following entry. Any field added, removed or
 * reordered must change in both methods at once, or every later value is misread.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * extended alarm entry, linked to the next entry
 */
public class EXTALARM implements XDRType {
	/**
	 * equipment host name or IP address
	 */
	public char[] host = new char[64];
	/**
	 * alarm parameter string
	 */
	public char[] param = new char[256];
	/**
	 * adapter's index
	 */
	public int iAdapterNumber;
	/**
	 * type of alarm
	 */
	public int iType;
	/**
	 * depends on the iType
	 */
	public int iParam;
	/**
	 * sequence number
	 */
	public int iSequence;
	/**
	 * reserved member
	 */
	public int iReserved1;
	/**
	 * reserved member
	 */
	public int iReserved2;
	/**
	 * reserved member
	 */
	public int iReserved3;
	/**
	 * reserved member
	 */    
	public int iReserved5;
	/**
	 * reserved member
	 */                 
	public char[] ReservedParam1 = new char[64]; 
	/**
	 * reserved member
	 */
	public char[] ReservedParam2 = new char[64]; 
	/**
	 * reserved member
	 */
	public char[] ReservedParam3 = new char[64]; 
	/**
	 * reserved member
	 */
	public char[] ReservedParam4 = new char[64]; 
	/**
	 * reserved member
	 */
	public char[] ReservedParam5 = new char[64];
	
	/**
	 * Next entry or null
	 */
	public EXTALARM next;

	/**
	 * @see JRPC.XDRType#xdr_encode(JRPC.XDRStream)
	 */
	public void xdr_encode(XDRStream xs) {
		// The loop writes exactly 64 chars whatever the array length. A longer host is cut to 64,
		// and a shorter one throws ArrayIndexOutOfBoundsException. The same rule holds for param
		// (256) and each ReservedParam buffer (64).
		for (int i = 0; i < 64; i++) {
			xs.xdr_encode_char(host[i]);
		}

		for (int i = 0; i < 256; i++) {
			xs.xdr_encode_char(param[i]);
		}

		// The ints go out in this order, and xdr_decode reads them back in the same order.
		xs.xdr_encode_int(iAdapterNumber);
		xs.xdr_encode_int(iType);
		
		xs.xdr_encode_int(iParam);
		xs.xdr_encode_int(iSequence);
		
		xs.xdr_encode_int(iReserved1);
		xs.xdr_encode_int(iReserved2);
		
		xs.xdr_encode_int(iReserved3);		
		xs.xdr_encode_int(iReserved5);

		for (int i = 0; i < 64; i++) {
			xs.xdr_encode_char(ReservedParam1[i]);
		}
		for (int i = 0; i < 64; i++) {
			xs.xdr_encode_char(ReservedParam2[i]);
		}
		for (int i = 0; i < 64; i++) {
			xs.xdr_encode_char(ReservedParam3[i]);
		}
		for (int i = 0; i < 64; i++) {
			xs.xdr_encode_char(ReservedParam4[i]);
		}
		for (int i = 0; i < 64; i++) {
			xs.xdr_encode_char(ReservedParam5[i]);
		}
		
		// The flag tells the decoder whether another entry follows. A three-entry chain ends each
		// entry with true, true, false. Recursion depth equals chain length, so the chain must end
		// in null.
		xs.xdr_encode_boolean(next != null);
		if (next != null)
			next.xdr_encode(xs);
		
	}

	/**
	 * @see JRPC.XDRType#xdr_decode(JRPC.XDRStream)
	 */
	public void xdr_decode(XDRStream xs) throws RPCError {
		// Decoding allocates new arrays instead of overwriting the old ones. Any reference held to
		// a previous array keeps its old contents.
		host = new char[64];
		for (int i = 0; i < 64; i++) {
			host[i] = xs.xdr_decode_char();
		}
		
		param = new char[256];
		for (int i = 0; i < 256; i++) {
			param[i] = xs.xdr_decode_char();
		}
		iAdapterNumber = xs.xdr_decode_int();
		iType = xs.xdr_decode_int();
		
		iParam = xs.xdr_decode_int();
		iSequence = xs.xdr_decode_int();
		
		iReserved1 = xs.xdr_decode_int();
		iReserved2 = xs.xdr_decode_int();
		
		iReserved3 = xs.xdr_decode_int();			
		iReserved5 = xs.xdr_decode_int();

		ReservedParam1 = new char[64];
		for (int i = 0; i < 64; i++) {
			ReservedParam1[i] = xs.xdr_decode_char();
		}		
		ReservedParam2 = new char[64];
		for (int i = 0; i < 64; i++) {
			ReservedParam2[i] = xs.xdr_decode_char();
		}
		ReservedParam3 = new char[64];
		for (int i = 0; i < 64; i++) {
			ReservedParam3[i] = xs.xdr_decode_char();
		}
		ReservedParam4 = new char[64];
		for (int i = 0; i < 64; i++) {
			ReservedParam4[i] = xs.xdr_decode_char();
		}
		ReservedParam5 = new char[64];
		for (int i = 0; i < 64; i++) {
			ReservedParam5[i] = xs.xdr_decode_char();
		}
		
		// next is cleared first, so when an object is reused and the flag is false, it does not
		// keep a stale tail from an earlier decode.
		next = null;
		if (xs.xdr_decode_boolean()) {
			next = new EXTALARM();
			next.xdr_decode(xs);
		}
		
	}
}
