/*
 * Wraps the first FeatureGetEntry of a chain for transfer over GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FeatureGetList implements IsSerializable {

	public FeatureGetList() {
	}	
	public FeatureGetEntry value;
}
