/*
 * Holds one VPD block for RPC; the constructor always allocates a 65536-byte data buffer
 * regardless of iSize, and blocks chain through next.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 *	RPC VPD data structure
 */
public class VPDData implements IsSerializable {
    public int iType;
    public int iSize;
    public char[] acOptionROMName; 
    public byte[] data;
    public char[] acReserved;
    public int iReserved;
    public VPDData next;
    
    /**
     * Default Constructor
     */
    public VPDData() {
        acOptionROMName = new char[64];
        data = new byte[65536];
        acReserved = new char[64];
    }
    
}
