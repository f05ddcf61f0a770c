/*
 * Response record returning a control value, size and a preallocated Status alongside an
 * OptionROMData payload, serializable through GWT RPC.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class OptionROMResponse implements IsSerializable
{
    public int iControl;
    public int iSize;
    public Status status = new Status();
    public char[] acReserved = new char[64];
    public int iReserved;
    public OptionROMData OptionROMData;
}
