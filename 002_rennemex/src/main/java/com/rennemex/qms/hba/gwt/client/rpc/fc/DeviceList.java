/*
 * Wraps the first DeviceEntry of a chain for transfer over GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DeviceList implements IsSerializable {

	public DeviceList() {
	}	

	public DeviceEntry value;
}
