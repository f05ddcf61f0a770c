/*
 * Reply record for a raw VPD request; the constructor creates a Status, a VPDData, which carries a
 * 65536-byte data buffer, and a 64-char reserved buffer.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 *	RPC raw VPD reply structure
 */
public class RawVPDReply implements IsSerializable {
    public int iSequenceNumber;
    public int iAdapterNumber;
    public int iSize;
    public Status status; 
    public VPDData VPDData;
    public char[] acReserved;
    public int iReserved;
    
    
    /**
     * Default Constructor
     */
    public RawVPDReply() {
        status = new Status();
        VPDData = new VPDData();
        acReserved = new char[64];
    }
}
