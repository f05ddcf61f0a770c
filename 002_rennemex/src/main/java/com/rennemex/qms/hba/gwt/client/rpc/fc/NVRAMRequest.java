/*
 * Names an adapter number and an iMode, plus reserved slots; only the 64-char reserved buffer is
 * allocated, and both ints start at 0.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class NVRAMRequest implements IsSerializable{
	public int iAdapterNumber;
	public int iMode;
	public char[] acReserved;
	public int iReserved;

	public NVRAMRequest()
	{
		acReserved = new char[64];
	}
}
