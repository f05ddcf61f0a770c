/*
 * RPC record whose constructor preallocates a 256-char name buffer, a 64-char reserved buffer and
 * an empty Status, so no reference field starts null.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 *	RPC String structure
 */
public class RPCString implements IsSerializable {
    public char[] Name;
    public char[] acReserved;
    public int iReserved;
    public Status status; 
    
    
    /**
     * Default Constructor
     */
    public RPCString() {
        Name = new char[256];
        acReserved = new char[64];
        status = new Status();
    }
}
