/*
 * Pairs a sequence number with a Status and a 64-char reserved buffer; the constructor allocates
 * both, so neither is null after construction.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FlashSequence implements IsSerializable{
	public int iSequenceNumber;
	public Status status;
	public char[] acReserved;
	public int iReserved;

	public FlashSequence()
	{
		status = new Status();
		acReserved = new char[64];
	}
}
