/*
 * Holds a result record of 64 status ints, 128 chars of result data, a nested Status and reserved
 * space, and moves it over an XDR stream; decode reads the fields in the exact order encode writes
 * them.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DiagnosticTestResult implements XDRType {
	public int iDiagTestsStatus[] = new int[64]; 
	public char[/*128*/] acDiagnosticResultData = new char[128];
	public Status status = new Status();
	public char acReserved[] = new char[64];
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;

	public void xdr_encode(XDRStream xdrs) {
		// The fixed counts 64, 128 and 64 are the wire layout. Each array must be at least that
		// long before encode, and decode replaces it with one of exactly that size.
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_int(iDiagTestsStatus[i]);
		}
		for (int i = 0; i < 128; i++) {
			xdrs.xdr_encode_char(acDiagnosticResultData[i]);
		}
		status.xdr_encode(xdrs);
		for (int i = 0; i < 64; i++) {
			xdrs.xdr_encode_char(acReserved[i]);
		}
		xdrs.xdr_encode_int(iReserved1);
		xdrs.xdr_encode_int(iReserved2);
		xdrs.xdr_encode_int(iReserved3);
		xdrs.xdr_encode_int(iReserved4);
	}
   
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iDiagTestsStatus = new int[64];
		for (int i = 0; i < 64; i++) {
			iDiagTestsStatus[i] = xdrs.xdr_decode_int();
		}
		acDiagnosticResultData = new char[128];
		for (int i = 0; i < 128; i++) {
			acDiagnosticResultData[i] = xdrs.xdr_decode_char();
		}
		status = new Status();
		status.xdr_decode(xdrs);
		acReserved = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved[i] = xdrs.xdr_decode_char();
		}
		iReserved1 = xdrs.xdr_decode_int();
		iReserved2 = xdrs.xdr_decode_int();
		iReserved3 = xdrs.xdr_decode_int();
		iReserved4 = xdrs.xdr_decode_int();
	}
}
