/*
 * One source IP address with its scope ID and a Status, chained through next with SrcAddressList
 * holding the head. Every other field is reserved, and the object and array ones are created
 * non-null at construction.
 */
package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SrcAddressEntry implements IsSerializable
{
	public IPAddr IPSourceIPAddress = new IPAddr();
	public int iScopeID;
	public short wReserved1;
	public short wReserved2;
	public int iReserved1;
	public int iReserved2;
	public IPAddr IPReserved1 = new IPAddr();
	public IPAddr IPReserved2 = new IPAddr();
	public char acReserved[] = new char[64];
	public char acReserved2[] = new char[64];
	public Status status = new Status();

	public SrcAddressEntry next;
}
