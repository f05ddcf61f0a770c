/*
 * A sequence number with a Status and a 64-char reserved buffer, both allocated in the
 * constructor, in the same shape as FlashSequence and LBSequence.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class NVRAMSequence implements IsSerializable{
	public int iSequenceNumber;
	public Status status;
	public char[] acReserved;
	public int iReserved;

	public NVRAMSequence()
	{
		status = new Status();
		acReserved = new char[64];
	}
}
