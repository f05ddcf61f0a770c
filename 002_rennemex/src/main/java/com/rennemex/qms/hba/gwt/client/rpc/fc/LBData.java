/*
 * A linked node holding iType, an 8-char acNodeName and reserved slots; next is null at the tail
 * of the chain.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class LBData implements IsSerializable{
	public int iType;
	public char[] acNodeName;
	public char[] acReserved;
	public int iReserved;
	public LBData next;

	public LBData()
	{
		acNodeName = new char[8];
		acReserved = new char[64];
	}
}
