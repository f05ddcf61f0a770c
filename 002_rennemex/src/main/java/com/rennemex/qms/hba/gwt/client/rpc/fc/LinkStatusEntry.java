/*
 * Link error counters for one wLoopID, stored as 32-bit ints, with a Status and reserved slots;
 * next chains entries and ends with null. Each node allocates its own Status, so a chain of n
 * entries carries n separate statuses.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class LinkStatusEntry implements IsSerializable{
	public short wLoopID;
	public int lLinkFailureCount;
	public int lLossOfSyncCount;
	public int lLossOfSignalCount;
	public int lPrimitiveSequenceProtocolErrorCount;
	public int lInvalidTransmissionWordCount;
	public int lInvalidCrcCount;
	public Status status;
	public char[] acReserved;
	public int iReserved;
	public LinkStatusEntry next;

	public LinkStatusEntry()
	{
		status = new Status();
		acReserved = new char[64];
	}
}
