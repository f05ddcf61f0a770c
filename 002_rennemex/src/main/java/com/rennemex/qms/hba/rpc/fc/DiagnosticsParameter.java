/*
 * Holds the settings for a diagnostics run as a flat XDR record with no optional parts. It has an
 * adapter number, an 8-char test pattern, five int controls, a 64-char host field and reserved
 * fields.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DiagnosticsParameter implements XDRType {
	public int iAdapterNumber;
	public char acTestPattern[] = new char[8];
	public int iNumberOfTest;
	public int iTestContinuous;
	public int iStopOnError;
	public int iStart;
	public int iSeconds;
	public char acHost[] = new char[64];
	public char acReserved[] = new char[64];
	public int iReserved;


	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iAdapterNumber);
		// Only the first 8 chars of acTestPattern are written, and a shorter array throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0 ; i < 8 ; i++)
			xdrs.xdr_encode_char(acTestPattern[i]);
		xdrs.xdr_encode_int(iNumberOfTest);
		xdrs.xdr_encode_int(iTestContinuous);
		xdrs.xdr_encode_int(iStopOnError);
		xdrs.xdr_encode_int(iStart);
		xdrs.xdr_encode_int(iSeconds);
		for (int i = 0 ; i < 64 ; i++)
			xdrs.xdr_encode_char(acHost[i]);
		for (int i = 0 ; i < 64 ; i++)
			xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iAdapterNumber = xdrs.xdr_decode_int();
		acTestPattern = new char[8];
		for (int i = 0 ; i < 8 ; i++)
			acTestPattern[i] = xdrs.xdr_decode_char();
		// The ints come back in the order iNumberOfTest, iTestContinuous, iStopOnError, iStart,
		// iSeconds, matching encode; swapping two reads would silently exchange their values.
		iNumberOfTest = xdrs.xdr_decode_int();
		iTestContinuous = xdrs.xdr_decode_int();
		iStopOnError = xdrs.xdr_decode_int();
		iStart = xdrs.xdr_decode_int();
		iSeconds = xdrs.xdr_decode_int();
		acHost = new char[64];
		for (int i = 0 ; i < 64 ; i++)
			acHost[i] = xdrs.xdr_decode_char();
		acReserved = new char[64];
		for (int i = 0 ; i < 64 ; i++)
			acReserved[i] = xdrs.xdr_decode_char();
		iReserved = xdrs.xdr_decode_int();
	}
}
// End of DiagnosticsParameter.java
