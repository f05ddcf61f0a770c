/*
 * Requests a driver version over GWT RPC by driver name and control value. It can carry a chain of
 * 512-byte DriverData blocks and a Security object.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DriverVersionRequest implements IsSerializable {
	public DriverVersionRequest() {
	}
	public int iControl;
	public char[] acDriverName = new char[64];
	public int iSize;
	public DriverData DriverData;
	public Security security = new Security();
	public char[] acReserved = new char[64];
	public int iReserved;
}
