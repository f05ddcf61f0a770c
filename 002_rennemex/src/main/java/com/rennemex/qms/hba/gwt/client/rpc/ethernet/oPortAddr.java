/*
 * Describes one port's addressing: its own IP, a DHCP address, physical and virtual MAC records,
 * and description text, with further ports chained through next. The nested oIPAddr and oMACAddr
 * objects carry their own next links, so a port can hold lists of addresses. wIPListCount and the
 * reserved fields are plain values sent along unchanged.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

public class oPortAddr implements com.google.gwt.user.client.rpc.IsSerializable,java.io.Serializable
{

	public oIPAddr PortIPAddr ;
	public short wScopeID;
	public short wIPAddressState;
	public boolean bIsDHCPAddress;
	public oIPAddr DHCPAddress;
	public oMACAddr PhysicalMACAddress;
	public oMACAddr VirtualMACAddressList;
	public char acDescription[] = new char[netqlremote.REMOTE_DEFAULT_SIZE];
	
    public char acDNSSuffix[]=new char[netqlremote.REMOTE_DEFAULT_SIZE];
    public short wReserved1,wReserved2,wReserved3;
    public int iReserved1,iReserved2,iReserved3;
    public char acReserved1[] = new char[netqlremote.REMOTE_DEFAULT_SIZE];
    public char acReserved2[] = new char[netqlremote.REMOTE_DEFAULT_SIZE];
    public short wIPListCount;
    public oPortAddr ReservedList1;
    public oPortAddr ReservedList2;

	public  oPortAddr  next;	
	/**
	 * Only PortIPAddr, DHCPAddress and PhysicalMACAddress are created here; VirtualMACAddressList,
	 * ReservedList1, ReservedList2 and next start as null, so code walking those lists must treat
	 * null as empty.
	 */
	public oPortAddr()
	{
		PortIPAddr = new oIPAddr();
		DHCPAddress = new oIPAddr();
		PhysicalMACAddress = new oMACAddr();
		

	}
}
