/*
 * Holds one IP address record and chains further records through next, serializable for both GWT
 * RPC and Java serialization.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

public class oIPAddr implements com.google.gwt.user.client.rpc.IsSerializable,java.io.Serializable
{

    public short wIPAddress[] = new short[netqlremote.REMOTE_IP_ADDR_SIZE];
    public short wType;
    public short wReserved;
    public int iReserved;
	public oIPAddr next;
	
}
