/*
 * Returns a beacon outcome over GWT RPC as a numeric status plus a 512-character status text
 * buffer.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class BeaconResponse implements IsSerializable {
	public BeaconResponse() {
	}
	public int iControl;
	public int iStatus;
	public char[] acStatus = new char[512];
	public char[] acReserved = new char[64];
	public int iReserved;
}
