/*
 * One node of a singly linked chain of buffer test results. It travels over XDR as 17 integers, 64
 * shorts, 64 then 128 chars, a nested Status, 64 reserved chars, four reserved integers and
 * finally a presence flag for the next node. Encode and decode both recurse through next, so a
 * whole chain travels as one value. Decode must read every field in exactly the encode order, or
 * the stream falls out of step.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RWBufferTestResultEntry implements XDRType {

	public int iTestResult;
	public int iTargetID;
	public int iDataMiscompare;
	/**
	 * The Upper/Lower pairs travel as two separate ints; the code here only moves them and never
	 * joins them into one 64-bit value.
	 */
	public int iHBAPortErrorCountUpper;
	public int iHBAPortErrorCountLower;
	public int iDevicePortErrorCountUpper;
	public int iDevicePortErrorCountLower;
	public int iIoCountUpper;
	public int iIoCountLower;
	public int iMBytesCountUpper;
	public int iMBytesCountLower;
	public int iInterruptCountUpper;
	public int iInterruptCountLower;
	public int iLinkFailureCountUpper;
	public int iLinkFailureCountLower;
	public int iInvalidCrcCountUpper;
	public int iInvalidCrcCountLower;
	public short wLastPattern[] = new short[64];
	public char acInstanceAliasID[] = new char[64];
	public char acDiagnosticResultData[] = new char[128];
	/**
	 * Built eagerly because encode calls status.xdr_encode without a null check, so a null status
	 * would throw.
	 */
	public Status status = new Status();
	public char acReserved[] = new char[64];
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	public RWBufferTestResultEntry next; // next entry in the list, or null

	public RWBufferTestResultEntry() {
	}

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iTestResult);
		xdrs.xdr_encode_int(iTargetID);
		xdrs.xdr_encode_int(iDataMiscompare);
		xdrs.xdr_encode_int(iHBAPortErrorCountUpper);
		xdrs.xdr_encode_int(iHBAPortErrorCountLower);
		xdrs.xdr_encode_int(iDevicePortErrorCountUpper);
		xdrs.xdr_encode_int(iDevicePortErrorCountLower);
		xdrs.xdr_encode_int(iIoCountUpper);
		xdrs.xdr_encode_int(iIoCountLower);
		xdrs.xdr_encode_int(iMBytesCountUpper);
		xdrs.xdr_encode_int(iMBytesCountLower);
		xdrs.xdr_encode_int(iInterruptCountUpper);
		xdrs.xdr_encode_int(iInterruptCountLower);
		xdrs.xdr_encode_int(iLinkFailureCountUpper);
		xdrs.xdr_encode_int(iLinkFailureCountLower);
		xdrs.xdr_encode_int(iInvalidCrcCountUpper);
		xdrs.xdr_encode_int(iInvalidCrcCountLower);
		// Each loop writes a fixed count, so the arrays must hold at least 64, 64, 128 and 64
		// elements. A shorter one throws ArrayIndexOutOfBoundsException after earlier fields were
		// already written.
		for(int i = 0;
				i < 64; ++i) xdrs.xdr_encode_short(wLastPattern[i]);
				for(int i = 0;
						i < 64; ++i) xdrs.xdr_encode_char(acInstanceAliasID[i]);
						for(int i = 0;
								i < 128; ++i) xdrs.xdr_encode_char(acDiagnosticResultData[i]);
								status.xdr_encode(xdrs);
								for(int i = 0;
										i < 64; ++i) xdrs.xdr_encode_char(acReserved[i]);
										xdrs.xdr_encode_int(iReserved1);
										xdrs.xdr_encode_int(iReserved2);
										xdrs.xdr_encode_int(iReserved3);
										xdrs.xdr_encode_int(iReserved4);
										// The last node writes false here. A three-node chain
										// writes true, true, false at this point across its nodes,
										// with each true followed by the next node's full body.
										xdrs.xdr_encode_boolean(next != null);
										if(next != null) next.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iTestResult = xdrs.xdr_decode_int();
		iTargetID = xdrs.xdr_decode_int();
		iDataMiscompare = xdrs.xdr_decode_int();
		iHBAPortErrorCountUpper = xdrs.xdr_decode_int();
		iHBAPortErrorCountLower = xdrs.xdr_decode_int();
		iDevicePortErrorCountUpper = xdrs.xdr_decode_int();
		iDevicePortErrorCountLower = xdrs.xdr_decode_int();
		iIoCountUpper = xdrs.xdr_decode_int();
		iIoCountLower = xdrs.xdr_decode_int();
		iMBytesCountUpper = xdrs.xdr_decode_int();
		iMBytesCountLower = xdrs.xdr_decode_int();
		iInterruptCountUpper = xdrs.xdr_decode_int();
		iInterruptCountLower = xdrs.xdr_decode_int();
		iLinkFailureCountUpper = xdrs.xdr_decode_int();
		iLinkFailureCountLower = xdrs.xdr_decode_int();
		iInvalidCrcCountUpper = xdrs.xdr_decode_int();
		iInvalidCrcCountLower = xdrs.xdr_decode_int();
		// Arrays are reallocated at full size, so after decode their lengths are always 64, 64,
		// 128 and 64 whatever the caller had assigned.
		wLastPattern = new short[64];
		for(int i = 0;
				i < 64; ++i) wLastPattern[i] = xdrs.xdr_decode_short();
				acInstanceAliasID = new char[64];
				for(int i = 0;
						i < 64; ++i) acInstanceAliasID[i] = xdrs.xdr_decode_char();
						acDiagnosticResultData = new char[128];
						for(int i = 0;
								i < 128; ++i) acDiagnosticResultData[i] = xdrs.xdr_decode_char();
								status = new Status(); status.xdr_decode(xdrs);
								acReserved = new char[64];
								for(int i = 0;
										i < 64; ++i) acReserved[i] = xdrs.xdr_decode_char();
										iReserved1 = xdrs.xdr_decode_int();
										iReserved2 = xdrs.xdr_decode_int();
										iReserved3 = xdrs.xdr_decode_int();
										iReserved4 = xdrs.xdr_decode_int();
										// Cleared before reading the flag so a reused node does
										// not keep a tail from an earlier decode.
										next = null;
										if(xdrs.xdr_decode_boolean()) {
											next = new RWBufferTestResultEntry(); next.xdr_decode(xdrs);
										}
	}
}
