/*
 * Wraps the first DriverData of a chain for transfer over GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DriverDataList implements IsSerializable {

	public DriverDataList() {
	}	

	public DriverData value;
}
