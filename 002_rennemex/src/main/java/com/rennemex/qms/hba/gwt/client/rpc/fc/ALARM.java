/*
 * Holds one alarm record for GWT RPC; next can chain further alarms and defaults to null.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class ALARM implements IsSerializable {
	public int iType;
	public char[] host = new char[64];
	public int iAdapterNumber;
	public char[] param = new char[256];
	public int iParam;
	public ALARM next;
}
