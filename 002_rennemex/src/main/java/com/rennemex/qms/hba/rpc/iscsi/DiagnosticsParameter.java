package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Diagnostics Test Structure <br> <br>
 * 
 * This structure is used to perform diagnostics testing on iSCSI adapter
 * parameters
 * 
 */
public class DiagnosticsParameter implements XDRType {

	/**
	 * xdr_encode and xdr_decode must handle fields in the same order; one mismatch shifts every
	 * later field on the wire.
	 */
	public int iAdapterNumber;                // Adapter Number
	public int iTestType;                     // Type of the Test

	public char acTestData[] = new char[8];   // 8 Bytes pattern
	public int iNumberOfTest;                 // Number of Tests
	public int iTestContinuous_SrcAddrID;     // Test Continuous Flag
	public int iStopOnError;                  // Stop on error Flag
	public int iStart;                        // Start the test ?
	public int iSeconds;                      // Pause between tests

	public char acHost[] = new char[64];      // Host string buffer
	public IPAddr DiagIPAddr;                 // Ip Address Object value
	public char acTargetList[] = new char[62];// IP addresses of target ports
	public char cTargetCount;                 // Number of target address(s)
	public char cTestAll;                     // Test all flag
	public int iPatternLength_PacketSize;     // Pattern Length & Packet Size

	public DiagnosticsParameter() {
		// Created here because xdr_encode calls DiagIPAddr without a null check, so a fresh
		// instance can be encoded.
		DiagIPAddr = new IPAddr();
	}

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iAdapterNumber);
		xdrs.xdr_encode_int(iTestType);
		// Exactly 8 chars are always sent. An array shorter than 8 throws, and elements past 8 are
		// never sent.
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

		// The nested address is written between acHost and acTargetList, and xdr_decode reads it
		// back at the same point.
		DiagIPAddr.xdr_encode(xdrs);
		for (int i = 0; i < 62; i++) {
			xdrs.xdr_encode_char(acTargetList[i]);
		}
		xdrs.xdr_encode_char(cTargetCount);
		xdrs.xdr_encode_char(cTestAll);
		xdrs.xdr_encode_int(iPatternLength_PacketSize);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		this.iAdapterNumber = xdrs.xdr_decode_int();
		this.iTestType = xdrs.xdr_decode_int();
		// Decode puts new arrays and objects in place of the old ones, so references taken before
		// decode keep their old contents.
		this.acTestData = new char[8];
		for (int i = 0; i < 8; i++) {
			this.acTestData[i] = xdrs.xdr_decode_char();
		}
		this.iNumberOfTest = xdrs.xdr_decode_int();
		this.iTestContinuous_SrcAddrID = xdrs.xdr_decode_int();
		this.iStopOnError = xdrs.xdr_decode_int();
		this.iStart = xdrs.xdr_decode_int();
		this.iSeconds = xdrs.xdr_decode_int();
		this.acHost = new char[64];
		for (int i = 0; i < 64; i++) {
			this.acHost[i] = xdrs.xdr_decode_char();
		}
		this.DiagIPAddr = new IPAddr();
		this.DiagIPAddr.xdr_decode(xdrs);
		this.acTargetList = new char[62];
		for (int i = 0; i < 62; i++) {
			this.acTargetList[i] = xdrs.xdr_decode_char();
		}
		this.cTargetCount = xdrs.xdr_decode_char();
		this.cTestAll = xdrs.xdr_decode_char();
		this.iPatternLength_PacketSize = xdrs.xdr_decode_int();
	}
}
