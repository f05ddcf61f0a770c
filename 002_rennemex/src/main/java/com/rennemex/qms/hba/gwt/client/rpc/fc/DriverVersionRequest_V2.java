/*
 * Has the same fields as DriverVersionRequest, except that DriverData is a chain of DriverData_V2
 * blocks, each with a 65536-byte buffer.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DriverVersionRequest_V2 implements IsSerializable {
	public DriverVersionRequest_V2() {
	}
	
	public int iControl;
	public char[] acDriverName = new char[64];
	public int iSize;
	public DriverData_V2 DriverData;
	public Security security = new Security();
	public char[] acReserved = new char[64];
	public int iReserved;
}
