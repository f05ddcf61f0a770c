/*
 * One block of DCBX data for GWT RPC, laid out like AgentData: a type, a size, a 64-char name and
 * a 65,536-byte buffer, linked through next.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DCBXData implements IsSerializable {

		public int iType;
		public int iSize;
		public char acDCBXName[] = new char[64];
		/**
		 * A fixed 65,536 bytes is allocated for each block.
		 */
		public byte data[] = new byte[65536];
		public char acReserved[] = new char[64];
		public char acReserved1[] = new char[64];
		public char acReserved2[] = new char[64];
		public char acReserved3[] = new char[64];
		public char acReserved4[] = new char[64];
		public int iReserved;
		public int iReserved1;
		public int iReserved2;
		public int iReserved3;
		public int iReserved4;
		public DCBXData next;
}
