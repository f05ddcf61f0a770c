/*
 * Extended alarm record that shares host, param, iAdapterNumber, iType and iParam with ALARM but
 * not its address or wType fields. It adds a sequence number, six reserved ints and eight 64-char
 * reserved params, and chains to the next record through next.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class EXTALARM implements IsSerializable {
	
		public char host[]=new char[64];
		public char param[]=new char[256];
		public int iAdapterNumber;
		public int iType;
		public int iParam;
		public int iSequence;
		public int iReserved1;
		public int iReserved2;
		public int iReserved3;
		public int iReserved4;
		public int iReserved5;
		public int iReserved6;
		public char ReservedParam1[] = new char[64];
		public char ReservedParam2[] = new char[64];
		public char ReservedParam3[] = new char[64];
		public char ReservedParam4[] = new char[64];
		public char ReservedParam5[] = new char[64];
		public char ReservedParam6[] = new char[64];
		public char ReservedParam7[] = new char[64];
		public char ReservedParam8[] = new char[64];
		public EXTALARM next;

	
}
