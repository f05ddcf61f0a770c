/*
 * Holds FCoE addressing for GWT RPC: an address type, a 6-char VN port MAC and a VLAN ID. These
 * are followed by six 64-char reserved arrays and six reserved ints, which stay zero unless set.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fc;

import com.google.gwt.user.client.rpc.IsSerializable;

public class FCoEData implements IsSerializable {

	public FCoEData () {	
	}
	public int iAddressType;
	public char[] acVNPortMAC = new char[6];
	public int iVLANID;
	public char[] acReserved = new char[64];
	public char[] acReserved1 = new char[64];
	public char[] acReserved2 = new char[64];
	public char[] acReserved3 = new char[64];
	public char[] acReserved4 = new char[64];
	public char[] acReserved5 = new char[64];
	public int iReserved;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	public int iReserved5;
}
