/*
 * Names an adapter for an environment query and implements both GWT IsSerializable and
 * java.io.Serializable.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public class EnvRequest implements IsSerializable, Serializable {

	public EnvRequest() {
	}

	public int iAdapter;
	public Security security = new Security();
	public char[] acReserved = new char[64];
	public int iReserved;
}
