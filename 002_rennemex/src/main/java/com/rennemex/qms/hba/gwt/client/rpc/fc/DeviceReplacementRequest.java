/*
 * Asks over GWT RPC to replace oldDevice with newDevice on one adapter, with a Security object
 * created for each request.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DeviceReplacementRequest implements IsSerializable {

	public DeviceReplacementRequest() {
	}

	public int iAdapterNumber;
	public DeviceEntry oldDevice;
	public DeviceEntry newDevice;
	public Security security = new Security();
	public char[] acReserved = new char[64];
	public int iReserved;
}
