/*
 * Request counterpart of RawLBReply that adds iSize and Security. Unlike Security, lbList is not
 * created eagerly.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RawLBRequest implements IsSerializable{

	public int iSequenceNumber;
	public int iAdapterNumber;
	public int iSize;
	public LBData lbList;
	public Security	security = new Security();
	public char[] acReserved = new char[64];
	public int iReserved;

}
