/*
 * Agent update request for GWT RPC: option and operation codes, a sequence number, Security, a
 * 64-char agent name and reserved slots, plus a reference to an AgentData chain.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class AgentUpdateRequest implements IsSerializable {

		public int iOptions;
		public int iOperation;
		public int iSequenceNumber;
		public Security security = new Security();
		public char acAgentName[] = new char[64];
		public int iReserved;
		public int iReserved2;
		public int iReserved3;
		public int iReserved4;
		public int iReserved5;
		public int iReserved6;
		public int iReserved7;
		public int iReserved8;
		public char acReserved[] = new char[64];
		public char acReserved1[] = new char[64];
		public char acReserved2[] = new char[64];
		public char acReserved3[] = new char[64];
		public char acReserved4[] = new char[64];
		public char acReserved5[] = new char[64];
		/**
		 * Unlike security, this starts null, so any code that reads it has to check for null
		 * before following the chain.
		 */
		public AgentData agentData;

}
