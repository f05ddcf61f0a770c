/*
 * Holds the parameters for a diagnostic run and moves them over an XDR stream. Encode writes the
 * ints, fixed char arrays, a nested oIPAddr and two single chars in one fixed order. Decode reads
 * them back in that same order into newly allocated arrays and a new oIPAddr. Any change to the
 * field list must be made in both methods and on the peer side.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DiagnosticsParameter implements XDRType {
	public int iAdapterNumber;
	public int iTestType;
	/**
	 * Only 8 chars are sent for this array, unlike the 64 of the others; encode needs at least 8
	 * elements here.
	 */
	public char[/*8*/] acTestData = new char[8];
	public int iNumberOfTest;
	public int iTestContinuous_SrcAddrID;
	public int iStopOnError;
	public int iStart;
	public int iSeconds;
	public char[/*64*/] acHost = new char[64];
	public oIPAddr DiagIPAddr = new oIPAddr();  
	public char[/*64*/] acReserved = new char[64];
	public char cReserved;
	public char cTestAll;
	public int iPatternLength_PacketSize;
	public char[/*64*/] acGuid = new char[64];
	public char[/*64*/] acReserved1 = new char[64];

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iAdapterNumber);
		xdrs.xdr_encode_int(iTestType);
		for (int i = 0; i < 8; i++) {
			xdrs.xdr_encode_char(acTestData[i]);
		}
		xdrs.xdr_encode_int(iNumberOfTest);
		xdrs.xdr_encode_int(iTestContinuous_SrcAddrID);
		xdrs.xdr_encode_int(iStopOnError);
		xdrs.xdr_encode_int(iStart);
		xdrs.xdr_encode_int(iSeconds);
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(acHost[i]);
		}
		// The address sits between acHost and acReserved, so the oIPAddr encoder and decoder must
		// consume the same amount of stream, or every later field shifts.
		DiagIPAddr.xdr_encode(xdrs);
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(acReserved[i]);
		}
		// cReserved and cTestAll go out as single chars, not inside an array, so swapping these
		// two calls swaps their values on the peer.
		xdrs.xdr_encode_char(cReserved);
		xdrs.xdr_encode_char(cTestAll);
		xdrs.xdr_encode_int(iPatternLength_PacketSize);
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(acGuid[i]);
		}
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(acReserved1[i]);
		}
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
	   iAdapterNumber = xdrs.xdr_decode_int();
	   iTestType = xdrs.xdr_decode_int();
	   acTestData = new char[8];
	   for (int i = 0; i < 8; i++) {
		   acTestData[i] = xdrs.xdr_decode_char();
	   }
	   iNumberOfTest = xdrs.xdr_decode_int();
	   iTestContinuous_SrcAddrID = xdrs.xdr_decode_int();
	   iStopOnError = xdrs.xdr_decode_int();
	   iStart = xdrs.xdr_decode_int();
	   iSeconds = xdrs.xdr_decode_int();
	   acHost = new char[64];
	   for (int i = 0; i < 64; i++) {
		   acHost[i] = xdrs.xdr_decode_char();
	   }
	   DiagIPAddr = new oIPAddr();
	   DiagIPAddr.xdr_decode(xdrs);
	   acReserved = new char[64];
	   for (int i = 0; i < 64; i++) {
		   acReserved[i] = xdrs.xdr_decode_char();
	   }
	   cReserved = xdrs.xdr_decode_char();
	   cTestAll = xdrs.xdr_decode_char();
	   iPatternLength_PacketSize = xdrs.xdr_decode_int();
	   acGuid = new char[64];
	   for (int i = 0; i < 64; i++) {
		   acGuid[i] = xdrs.xdr_decode_char();
    	}
    	acReserved1 = new char[64];
    	for (int i = 0; i < 64; i++) {
    		acReserved1[i] = xdrs.xdr_decode_char();
    	}
  }
}
