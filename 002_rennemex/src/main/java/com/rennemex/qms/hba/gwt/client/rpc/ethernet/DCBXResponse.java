/*
 * Response for GWT RPC with a control value, a size, a Status and a DCBXData chain that starts
 * null, plus seven 64-char reserved buffers and seven reserved ints.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DCBXResponse implements IsSerializable {

		public int iControl;
		public int iSize;
		public Status status = new Status();
		public char acReserved[] = new char[64];
		public char acReserved1[] = new char[64];
		public char acReserved2[] = new char[64];
		public char acReserved3[] = new char[64];
		public char acReserved4[] = new char[64];
		public char acReserved5[] = new char[64];
		public char acReserved6[] = new char[64];
		public int iReserved;
		public int iReserved1;
		public int iReserved2;
		public int iReserved3;
		public int iReserved4;
		public int iReserved5;
		public int iReserved6;
		public DCBXData DCBXData;

}
