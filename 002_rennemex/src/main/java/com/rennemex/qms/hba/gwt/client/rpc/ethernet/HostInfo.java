/*
 * Host description for GWT RPC: name, ID, type and several version strings, each in a 64-char
 * buffer, with an adapter port count, a teaming reference, reserved slots and a Status.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class HostInfo implements IsSerializable {
	
		public char acName[] = new char[64];
		public char acHostID[] = new char[64];
		public char acType[] = new char[64];
		public char acVersion[] = new char[64];
		public char acAgentVer[] = new char[64];
		public char acSDMVer[] = new char[64];
		public char acIOCTLVer[] = new char[64];
		public char acReserved1[] = new char[64];
		public char acReserved2[] = new char[64];
		public char acReserved3[] = new char[64];
		public char acReserved4[] = new char[64];
		public char acReserved5[] = new char[64];
		public int iNumberOfAdapterPorts;
		/**
		 * Starts null, whereas status is created for each instance.
		 */
		public oTeamPropertiesEntry TeamingList;
		public int iReserved1;
		public int iReserved2;
		public int iReserved3;
		public int iReserved4;
		public int iReserved5;
		public Status status = new Status();
}
