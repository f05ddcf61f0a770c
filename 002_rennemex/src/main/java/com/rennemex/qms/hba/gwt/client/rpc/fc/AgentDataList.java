/*
 * Wraps the first AgentData of a chain for transfer over GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class AgentDataList implements IsSerializable {

	public AgentDataList() {
	}	

	public AgentData value;
}
