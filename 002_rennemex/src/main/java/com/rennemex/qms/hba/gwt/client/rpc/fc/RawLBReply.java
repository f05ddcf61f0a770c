/*
 * Reply holding sequence and adapter numbers, a Status and an lbList reference that stays null
 * until set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RawLBReply implements IsSerializable{

	public int iSequenceNumber;
	public int iAdapterNumber;
	public Status status = new Status();
	public LBData lbList;
	public char[] acReserved = new char[64];
	public int iReserved;
}
