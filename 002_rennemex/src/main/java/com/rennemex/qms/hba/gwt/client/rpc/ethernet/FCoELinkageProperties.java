/*
 * FCoE linkage values that can pass through both GWT RPC and standard Java serialization: port and
 * node WWN buffers, an address buffer, a MAC address, a VLAN entry, COS and MTU values, and
 * reserved slots.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public class FCoELinkageProperties implements IsSerializable, Serializable {

		/**
		 * Both WWN buffers are allocated at 6 chars and the address buffer at 3.
		 */
		public char acFCPortWWN[] = new char[6];
		public char acFCNodeWWN[] = new char[6];
		public char acFCAddr[] = new char[3];
		public oMACAddr FCMACAddr = new oMACAddr();
		public oVLanEntry FCVLANProp= new oVLanEntry();
		public short wFCCOS;
		public int iFCMTU;
		public short wReserved1;
		public short wReserved2;
		public short wReserved3;
		public int iReserved1;
		public int iReserved2;
		public int iReserved3;
		public char acReserved1[] = new char[64];
		public char acReserved2[] = new char[64];
		
}
