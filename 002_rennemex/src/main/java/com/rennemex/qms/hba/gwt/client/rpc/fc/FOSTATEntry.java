/*
 * Holds I/O request and execution counters for one SCSI port and adapter, each count kept as a Low
 * and a High int, plus a Status. next chains entries for further ports.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FOSTATEntry implements IsSerializable {

	public FOSTATEntry() {
	}
	public char cScsiPortNumber;
	public int iAdapterNumber;
	public int lIosRequestedLow;
	public int lIosRequestedHigh;
	public int lBytesRequestedLow;
	public int lBytesRequestedHigh;
	public int lIosExecutedLow;
	public int lIosExecutedHigh;
	public int lBytesExecutedLow;
	public int lBytesExecutedHigh;
	public char[] acReserved = new char[64];
	public int iReserved;
	public Status status = new Status();
	public FOSTATEntry next;
}
