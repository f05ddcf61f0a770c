/*
 * One read/write buffer test result, holding a status, a 64-char message, a loop ID and int
 * counters for miscompares and link errors.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class ReadWriteBufferTestResult implements IsSerializable{

	public int	iReadWriteBufferTestStatus;
	public char acReadWriteBufferTestMessage[] = new char[64];
	public int iLoopID;
	public int lDataMiscompare;
	public int lLinkFailure;
	public int lSyncLoss;
	public int lSignalLoss;
	public int lInvalidCRC;
	public Status status = new Status();
	public char acReserved[] = new char[64];
	public int iReserved;
	/**
	 * Links results into a chain that ends at null.
	 */
	public ReadWriteBufferTestResult next;
}
