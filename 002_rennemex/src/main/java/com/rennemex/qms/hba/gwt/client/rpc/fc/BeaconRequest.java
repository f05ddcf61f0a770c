/*
 * Names an adapter and a control value for a beacon request sent over GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class BeaconRequest implements IsSerializable {

	public BeaconRequest() {
	}

	public int iAdapterNumber;
	public int iControl;
	public char[] acReserved = new char[64];
	public int iReserved;
}
