/*
 * Sets one feature's current value and operation for GWT RPC; pNextEntry chains further entries to
 * set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FeatureSetEntry implements IsSerializable {
	public int iFeature;
	public int iCurrent;
	public int iOperation;
	public char[] acReserved = new char[64];
	public int iReserved;
	public FeatureSetEntry pNextEntry;
}
