/*
 * Wraps the first AdapterEntry of a chain for transfer over GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class AdapterList implements IsSerializable {

	public AdapterList() {
	}	

	public AdapterEntry value;
}
