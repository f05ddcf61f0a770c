/*
 * Carries a Hyper-V FC report request: adapter, sequence, size and operation, the 8-char
 * acPhysicalWWPN and acPhysicalWWNN, and a Security object. The constructor allocates those two
 * arrays, the Security and six 256-char reserved buffers; every int starts at 0.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class HyperVFCReportRequest implements IsSerializable{
	public int iAdapter;
	public int iSequenceNumber;
	public int iSize;
	public int iOperation;
	public char[] acPhysicalWWPN;
	public char[] acPhysicalWWNN;
	public Security security;
	public char[] acReserved;
	public char[] acReserved1;
	public char[] acReserved2;
	public char[] acReserved3;
	public char[] acReserved4;
	public char[] acReserved5;
	public int iReserved;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	public int iReserved5;

	public HyperVFCReportRequest()
	{
		acPhysicalWWPN = new char[8];
		acPhysicalWWNN = new char[8];
		security = new Security();
		acReserved = new char[256];
		acReserved1 = new char[256];
		acReserved2 = new char[256];
		acReserved3 = new char[256];
		acReserved4 = new char[256];
		acReserved5 = new char[256];
	}
}
