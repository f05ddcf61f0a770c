package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/************************** Diagnostics Testing ************************************/

public class DiagnosticsParameter implements IsSerializable {
	public int iAdapterNumber;
	public int iTestType;  // 0 - reserved, 1 - Ping test
	public char acTestData[] = new char[8];
	public int iNumberOfTest; // Number ofTest count
	public int iTestContinuous_SrcAddrID;
	public int iStopOnError;    // if there is a failure in the test
	public int iStart;       // tells driver to start the test
	public int iSeconds;     // seconds between tests
	/**
	 * An all-'\0' buffer means no host is set; otherwise this address is used for the test.
	 */
	public char acHost[] = new char[64];      // If acHost is not a string of 0s then, this address is used for the test
	public IPAddr DiagIPAddr = new IPAddr();
	/**
	 * An all-'\0' buffer means every target is tested.
	 */
	public char acTargetList [] = new char[62];      // Test is based on this list of target names, if this field is a string of 0 then test all.
	public char cTargetCount ; // target count ,unused rightnow
	public char cTestAll ;// 0 if not all test. 1 if it is all tests
	/**
	 * Packs the pattern length and packet size into one int: (patternLength << 8) + packetSize.
	 * For example, 4 and 64 give 1088.
	 */
	public int iPatternLength_PacketSize;

	// Ping Test Driver Use << 8 (Pattern Length) + Packet Size
} /* end DiagnosticsParameter */
