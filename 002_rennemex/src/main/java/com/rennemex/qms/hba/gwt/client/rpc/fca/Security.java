/*
 * Credential record for RPC; the constructor preallocates a 128-char password buffer and a 64-char
 * reserved buffer, and iType starts at 0.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 *	RPC Security structure
 */
public class Security implements IsSerializable {
    public char[] acPassword;
    public char[] acReserved;
    public int iType;
    public int iReserved;
    
    /**
     * Default Constructor
     */
    public Security() {
        acPassword = new char[128];
        acReserved = new char[64];
    }
}
