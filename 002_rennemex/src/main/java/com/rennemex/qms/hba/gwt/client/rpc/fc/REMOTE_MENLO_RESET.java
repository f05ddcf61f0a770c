/*
 * Reset request carrying short flags and reserved fields for GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class REMOTE_MENLO_RESET implements IsSerializable{
	public short Flags;
	public short Reserved;
	public char[] acReserved = new char[64];
	public int iReserved;
}
