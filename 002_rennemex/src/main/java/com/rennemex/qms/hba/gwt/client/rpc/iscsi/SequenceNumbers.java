/*
 * Returns a stored and an operational sequence number with a Status; each Set request carries an
 * iSequenceNumber of its own.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SequenceNumbers implements IsSerializable
{
	public int iStoredSeqNum;
	public int iOpSeqNum;
	public Status status = new Status();
	public char acReserved[] = new char[64];
	public int iReserved;
}
