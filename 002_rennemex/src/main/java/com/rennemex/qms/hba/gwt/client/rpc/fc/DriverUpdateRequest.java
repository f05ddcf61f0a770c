/*
 * Carries a driver update over GWT RPC, with the driver bytes in a 2097152-byte array allocated
 * with each request, plus name, size, control value and Security.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DriverUpdateRequest implements IsSerializable {
	public DriverUpdateRequest() {
	}

	public int iControl;
	public int iSize;
	public char[] acDriverName = new char[64];
	public byte[] driverData = new byte[2097152];
	public Security security = new Security();
	public char[] acReserved = new char[64];
	public int iReserved;

}
