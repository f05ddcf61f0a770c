/*
 * Carries a sized byte payload, preallocated at 65536 bytes, and links to another record through
 * next to form a chain.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class OptionROMData implements IsSerializable
{
    public int iType;
    public int iSize;
    public char[] acOptionROMName = new char[64];
    public byte[] data = new byte[0x10000];
    public char[] acReserved = new char[64];
    public int iReserved;
    public OptionROMData next;
}
