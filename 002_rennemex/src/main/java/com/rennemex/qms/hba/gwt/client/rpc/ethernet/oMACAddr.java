/*
 * Holds one MAC address (6 chars) with a 64-char alias, linking further entries through next; both
 * arrays are pre-sized from netqlremote constants.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

public class oMACAddr implements com.google.gwt.user.client.rpc.IsSerializable,java.io.Serializable
{

    public char acMacAddress[] = new char[netqlremote.REMOTE_MAC_ADDR_SIZE];
    public char acAlias[]      = new char[netqlremote.REMOTE_DEFAULT_SIZE];
    public int iMacAddressListCount;
    public short wReserved;
    public int iReserved;
	public oMACAddr next; 	
	
}
