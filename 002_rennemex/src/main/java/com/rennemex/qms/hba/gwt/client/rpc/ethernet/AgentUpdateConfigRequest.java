/*
 * Pairs a sequence number and Security with a full AgentConfig, which creates its own separate
 * Security and Status instances as well.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class AgentUpdateConfigRequest implements IsSerializable {
		
		public int iSequenceNumber;
		public Security security = new Security();
		public AgentConfig AgentConfig = new AgentConfig();
		public int iReserved;
		public int iReserved2;
		public int iReserved3;
		public char acReserved[] = new char[64];
		public char acReserved2[] = new char[64];
		
}
