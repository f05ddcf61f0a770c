/*
 * Holds one 512-byte driver data block for GWT RPC; next can chain further blocks.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DriverData implements IsSerializable {
	public int iSize;
	public byte[] data = new byte[512];
	public DriverData next;
	public char[] acReserved = new char[64];
	public int iReserved;
}
