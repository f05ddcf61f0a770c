/*
 * Bundles an agent update for GWT RPC: name, size, control value, a Security object created with
 * the request, and an AgentData chain.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class AgentUpdateRequest implements IsSerializable {

	public AgentUpdateRequest() {
	}

	public int iControl;
	public int iSize;
	public char[] acAgentName = new char[64];
	public AgentData agentData;
	public Security security = new Security();
	public char[] acReserved = new char[64];
	public int iReserved;
}
