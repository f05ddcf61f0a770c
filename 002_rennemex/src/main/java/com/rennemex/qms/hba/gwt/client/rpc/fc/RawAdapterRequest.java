/*
 * Minimal request that carries only an adapter number plus reserved padding.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RawAdapterRequest implements IsSerializable{
	public int iAdapterNumber;
	public char[] acReserved = new char[64];
	public int iReserved;
}
