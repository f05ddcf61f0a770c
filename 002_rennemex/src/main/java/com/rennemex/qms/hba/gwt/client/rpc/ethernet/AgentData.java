/*
 * One block of agent data for GWT RPC: a type, a size, a 64-char name and a 65,536-byte buffer,
 * chained to the next block through next.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class AgentData implements IsSerializable {

		public int iType;
		public int iSize;
		public char acAgentName[] = new char[64];
		/**
		 * The full 64 KiB is allocated for every block, whatever iSize holds.
		 */
		public byte data[] = new byte[65536];
		public char acReserved[] = new char[64];
		public char acReserved1[] = new char[64];
		public char acReserved2[] = new char[64];
		public char acReserved3[] = new char[64];
		public int iReserved;
		public int iReserved1;
		public int iReserved2;
		public int iReserved3;
		public AgentData next;
}
