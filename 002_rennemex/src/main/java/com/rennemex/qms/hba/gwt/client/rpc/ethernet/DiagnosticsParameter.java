/*
 * Parameters for a diagnostic run: adapter number, test type, an 8-char test data buffer, count,
 * stop-on-error, start and seconds values, a target host and oIPAddr, a test-all flag and a
 * 64-char GUID.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DiagnosticsParameter implements IsSerializable {

		public int iAdapterNumber;
		public int iTestType;
		public char acTestData[] = new char[8];
		public int iNumberOfTest;
		public int iTestContinuous_SrcAddrID;
		public int iStopOnError;
		public int iStart;
		public int iSeconds;
		public char acHost[] = new char[64];
		public oIPAddr DiagIPAddr= new oIPAddr();
		public char acReserved[] = new char[64];
		public char cReserved;
		public char cTestAll;
		public int iPatternLength_PacketSize;
		public char acGuid[] = new char[64];
		public char acReserved1[] = new char[64];
}
