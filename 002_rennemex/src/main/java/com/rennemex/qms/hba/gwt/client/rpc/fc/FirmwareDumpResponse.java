/*
 * Holds the result of a firmware-dump operation: operation, adapter and control codes, the two
 * total dump sizes, a Status and reserved slots. The full constructor fills every field from its
 * arguments. The no-argument one, which GWT RPC deserialization needs, allocates only the Status
 * and six 64-char buffers.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FirmwareDumpResponse implements IsSerializable{
	public int iOperation;
	public int iAdapter;
	public int iControl;
	public int iTotalMiniDumpDataSize;
	public int iTotalFCoEDumpDataSize;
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
	public FirmwareDumpData pMiniDumpData;
	public FirmwareDumpData pFCoEDumpData;

	/**
	 * Array arguments are stored by reference, not copied, so later writes by the caller show
	 * through here. A null argument leaves its field null instead of allocating a buffer.
	 */
	public FirmwareDumpResponse(int iOperation, int iAdapter, int iControl, int iTotalMiniDumpDataSize, int iTotalFCoEDumpDataSize, int status, char[] acStatus,
			char[] acReserved, char[] acReserved1, char[] acReserved2, char[] acReserved3, char[] acReserved4, char[] acReserved5, 
			int iReserved, int iReserved1, int iReserved2, int iReserved3, int iReserved4, int iReserved5)
	{
		this.iOperation = iOperation;
		this.iAdapter = iAdapter;
		this.iControl = iControl;
		this.iTotalMiniDumpDataSize = iTotalMiniDumpDataSize;
		this.iTotalFCoEDumpDataSize = iTotalFCoEDumpDataSize;
		// The separate status int and acStatus arguments are folded into a new Status object
		// rather than kept as fields of their own.
		this.status = new Status();
		this.status.iStatus = status;
		this.status.acStatus = acStatus;
		this.acReserved = acReserved;
		this.acReserved1 = acReserved1;
		this.acReserved2 = acReserved2;
		this.acReserved3 = acReserved3;
		this.acReserved4 = acReserved4;
		this.acReserved5 = acReserved5;
		this.iReserved = iReserved;
		this.iReserved1 = iReserved1;
		this.iReserved2 = iReserved2;
		this.iReserved3 = iReserved3;
		this.iReserved4 = iReserved4;
		this.iReserved5 = iReserved5;
		this.pMiniDumpData = null;
		this.pFCoEDumpData = null;
	}

	public FirmwareDumpResponse()
	{
		status = new Status();
		acReserved = new char[64];
		acReserved1 = new char[64];
		acReserved2 = new char[64];
		acReserved3 = new char[64];
		acReserved4 = new char[64];
		acReserved5 = new char[64];
	}
}
