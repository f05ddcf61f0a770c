/*
 * Request for GWT RPC that names an adapter, a sequence number and a size, with Security, a
 * 64-char GUID and an attached DCBXData chain.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class DCBXRequest implements IsSerializable {

		public int iAdapter;
		public int iSequenceNumber;
		public int iSize;
		public Security security = new Security();
		public char acGuid[] = new char[64];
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
		public int iReserved5;
		public int iReserved6;
		public int iReserved7;
		/**
		 * Starts null, and because it shares its type's name, an expression such as DCBXData.next
		 * in this class refers to this field.
		 */
		public DCBXData DCBXData;
}
