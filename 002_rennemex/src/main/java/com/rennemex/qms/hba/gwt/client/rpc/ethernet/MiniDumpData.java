/*
 * One block of mini dump data for GWT RPC: a type, a size, a 64-char name and a 65,536-byte
 * buffer, chained to the next block through next.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class MiniDumpData implements IsSerializable {
		
		public int iType;
		public int iSize;
		public char acMiniDumpName[] = new char[64];
		/**
		 * Allocated at full size for each block, so a chain of four blocks holds 262,144 bytes of
		 * buffers.
		 */
		public byte data[] = new byte[65536];
		public char acReserved[] = new char[64];
		public char acReserved1[] = new char[64];
		public char acReserved2[] = new char[64];
		public char acReserved3[] = new char[64];
		public char acReserved4[] = new char[64];
		public char acReserved5[] = new char[64];
		public char acReserved6[] = new char[64];
		public char acReserved7[] = new char[64];
		public int iReserved;
		public int iReserved1;
		public int iReserved2;
		public int iReserved3;
		public int iReserved4;
		public int iReserved5;
		public int iReserved6;
		public int iReserved7;
		public MiniDumpData next;
}
