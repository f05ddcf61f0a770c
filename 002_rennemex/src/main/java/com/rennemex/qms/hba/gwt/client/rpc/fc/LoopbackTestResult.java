/*
 * Holds iLoopbackTestStatus, a 64-char message buffer, three error counters and a Status. The
 * constructor allocates the message buffer, the Status and the reserved buffer; the counters start
 * at 0.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class LoopbackTestResult implements IsSerializable{
	public int iLoopbackTestStatus;
	public char[] acLoopbackTestMessage;
	public int lCRCError;
	public int lDisparityError;
	public int lFrameLengthError;
	public Status status;
	public char[] acReserved;
	public int iReserved;

	public LoopbackTestResult()
	{
		acLoopbackTestMessage = new char[64];
		status = new Status();
		acReserved = new char[64];
	}
}
