/*
 * Has the same shape as DriverData, but each block has a 65536-byte buffer; next chains further
 * blocks.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DriverData_V2 implements IsSerializable {
	public int iSize;
	public byte[] data = new byte[65536];
	public DriverData_V2 next;
	public char[] acReserved = new char[64];
	public int iReserved;
}
