/*
 * Targets adapter iAdapter with a Security object and the first FeatureSetEntry of a chain of
 * changes, which continues through pNextEntry.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FeatureSetRequest implements IsSerializable {
	public FeatureSetRequest() {
	}
	public int iAdapter;
	public char[] acReserved = new char[64];
	public int iReserved;
	public Security security = new Security();
	public FeatureSetEntry pNextEntry;
}
