/*
 * Carries one firmware-dump request as a GWT RPC object: adapter, sequence, size, dump flags,
 * reserved slots and two dump payload references. The constructor allocates the Security object
 * and six 64-char reserved buffers, so none of them is null after construction.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FirmwareDumpRequest implements IsSerializable{
	public int iAdapter;
	public int iSequenceNumber;
	public int iSize;
	public Security security;
	public int iDumpEnabled;
	public int iDumpType;
	public int iOperation;
	public int iMaskValue;
	public int iForceDump;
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
	public FirmwareDumpData pMiniDumpData;
	public FirmwareDumpData pFCoEDumpData;

	public FirmwareDumpRequest()
	{
		security = new Security();
		acReserved = new char[64];
		acReserved1 = new char[64];
		acReserved2 = new char[64];
		acReserved3 = new char[64];
		acReserved4 = new char[64];
		acReserved5 = new char[64];
		// Only iDumpType gets a non-zero default, 1; every other int starts at 0 and both payload
		// references stay null until the caller sets them.
		iDumpType = 1;
	}
}
