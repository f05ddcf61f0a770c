/*
 * Holds one agent data block for GWT RPC, with a 65536-byte buffer allocated for each instance;
 * next chains further blocks.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class AgentData implements IsSerializable {
	public int iType;
	public int iSize;
	public char[] acAgentName = new char[64];
	public byte[] data = new byte[65536];
	public char[] acReserved = new char[64];
	public int iReserved;
	public AgentData next;
}
