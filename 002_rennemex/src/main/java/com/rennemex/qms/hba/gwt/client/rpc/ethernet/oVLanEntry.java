/*
 * Describes one VLAN: a 64-char name, its ID, a tagging flag and a QoS priority, with further
 * entries chained through next. Two reserved arrays are sized by REMOTE_MAC_ADDR_SIZE, not the
 * default size, and all arrays are allocated at construction.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

public class oVLanEntry  implements com.google.gwt.user.client.rpc.IsSerializable,java.io.Serializable
{
    public char acName[] = new char[netqlremote.REMOTE_VLAN_NAME_SIZE];
    public int iVLAN_ID;

    public boolean bIsTagged;
    public short wQoS_Priority;
    public short wReserved1,wReserved2,wReserved3;
    public short wReserved4[] =  new short[netqlremote.REMOTE_DEFAULT_SIZE];
    public char acReserved1[] = new char[netqlremote.REMOTE_DEFAULT_SIZE];
    public char acReserved2[] = new char[netqlremote.REMOTE_MAC_ADDR_SIZE];
    public char acReserved3[] = new char[netqlremote.REMOTE_MAC_ADDR_SIZE];
    public int iReserved1,iReserved2;
    public int iVLANListCount;

	public  oVLanEntry next;
}
