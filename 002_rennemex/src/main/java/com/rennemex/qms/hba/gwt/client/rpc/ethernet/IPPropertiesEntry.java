/*
 * IP settings for one port that can pass through GWT RPC and standard Java serialization: IPv4
 * address, mask, gateway, DHCP flag, IPv6 link-local address, and default router with its state,
 * MTU and reassembly size, plus server and address lists.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public class IPPropertiesEntry implements IsSerializable, Serializable {
		
		public oPortAddr IPv4Addr = new oPortAddr();
		public oIPAddr SubnetMask = new oIPAddr();
		public oIPAddr Gateway = new oIPAddr();
		public boolean bDHCPEnabled;
		public oPortAddr IPv6LinkLocal = new oPortAddr();
		public oIPAddr IPv6DefaultRouter = new oIPAddr();
		public short wIPv6DefaultRouterState;
		public int iIPv6RouterAdverMTU;
		public int iReassemblySize;
		/**
		 * DNSServerList, DHCPServerList, IPv6RoutableAddrList and ReservedList1 to 4 all start
		 * null, while each single-address field is allocated per instance.
		 */
		public oIPAddr DNSServerList;
		public oIPAddr DHCPServerList;
		public oPortAddr IPv6RoutableAddrList;
		public short wReserved1;
		public short wReserved2;
		public short wReserved3;
		public int iReserved1;
		public int iReserved2;
		public int iReserved3;
		public char acReserved1[] = new char[64];
		public char acReserved2[] = new char[64];
		public oPortAddr ReservedList1;
		public oPortAddr ReservedList2;
		public oIPAddr ReservedList3;
		public oIPAddr ReservedList4;
		public oIPAddr oReserved1 = new oIPAddr();
		public oIPAddr oReserved2 = new oIPAddr();

}
