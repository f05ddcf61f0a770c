/*
 * Names an adapter for a driver parameter request over GWT RPC, together with a Security object
 * created for each request.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DriverParameterRequest implements IsSerializable {

	public DriverParameterRequest() {
	}

	public int iAdapter;
	public Security security = new Security();
	public char[] acReserved = new char[64];
	public int iReserved;
}
