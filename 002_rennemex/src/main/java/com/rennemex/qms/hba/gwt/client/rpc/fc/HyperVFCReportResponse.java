/*
 * Holds the reply to a Hyper-V FC report: codes, iVPortCount, the two 8-char physical name arrays,
 * a Status and reserved slots. pHyperVFCData points at the head of a HyperVFCData chain and stays
 * null until set. Nothing here ties iVPortCount to the chain's length, so the two can disagree.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class HyperVFCReportResponse implements IsSerializable{
	public int iOperation;
	public int iAdapter;
	public int iControl;
	public int iVPortCount;
	public char[] acPhysicalWWPN;
	public char[] acPhysicalWWNN;
	public Status status;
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
	public HyperVFCData pHyperVFCData;

	public HyperVFCReportResponse()
	{
		acPhysicalWWPN = new char[8];
		acPhysicalWWNN = new char[8];
		status = new Status();
		acReserved = new char[256];
		acReserved1 = new char[256];
		acReserved2 = new char[256];
		acReserved3 = new char[256];
		acReserved4 = new char[256];
		acReserved5 = new char[256];
	}
}
