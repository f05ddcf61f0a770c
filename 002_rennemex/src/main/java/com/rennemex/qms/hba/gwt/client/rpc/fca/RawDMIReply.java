/*
 * Reply record for a raw DMI request; the constructor creates an empty Status, a DMIData object
 * and a 64-char reserved buffer, while the int fields start at 0.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 *	RPC raw DMI reply structure
 */
public class RawDMIReply implements IsSerializable {
    public int iSequenceNumber;
    public int iAdapterNumber;
    public int iSize;
    public Status status; 
    public DMIData DMIData;
    public char[] acReserved;
    public int iReserved;
    
    
    /**
     * Default Constructor
     */
    public RawDMIReply() {
        status = new Status();
        DMIData = new DMIData();
        acReserved = new char[64];
    }
}
