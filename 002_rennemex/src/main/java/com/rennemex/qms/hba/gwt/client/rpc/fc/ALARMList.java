/*
 * Wraps the first ALARM of a chain for transfer over GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class ALARMList implements IsSerializable {

	public ALARMList() {
	}	

	public ALARM alarm;
}
