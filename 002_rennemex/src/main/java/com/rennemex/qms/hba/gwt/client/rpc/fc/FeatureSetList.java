/*
 * Wraps the first FeatureSetEntry of a chain for transfer over GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FeatureSetList implements IsSerializable {

	public FeatureSetList() {
	}	
	
	public FeatureSetEntry value;
}
