/*
 * Carries one adapter's VI registration settings over GWT RPC. The fixed-size character fields are
 * allocated when the object is constructed.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class AdapterVIRegEntry implements IsSerializable {
	public AdapterVIRegEntry() {
	}
	public int nSerialNum;
	public char[] acPortName = new char[8];
	public boolean bEnableVI;
	public char[] acipAddress = new char[64];
	public boolean bAssignDefaultDeviceId;
	public int nVIDeviceNum;
	public char[] acReserved = new char[64];
	public int iReserved;
}
