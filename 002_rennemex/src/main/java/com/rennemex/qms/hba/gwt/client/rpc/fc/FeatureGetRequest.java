/*
 * Names the adapter for a feature query sent over GWT RPC, plus reserved fields.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FeatureGetRequest implements IsSerializable {
	public FeatureGetRequest() {
	}
	public int iAdapter;
	public char[] acReserved = new char[64];
	public int iReserved;
}
