/*
 * Request record pairing an adapter index, sequence number and size with a preallocated Security
 * object and an OptionROMData payload, serializable through GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class OptionROMRequest implements IsSerializable
{
    public int iAdapter;
    public int iSequenceNumber;
    public int iSize;
    public Security security = new Security();
    
    public char[] acGuid = new char[64];
    public char[] acReserved = new char[64];
    public int iReserved;
    public OptionROMData OptionROMData;
    
}
