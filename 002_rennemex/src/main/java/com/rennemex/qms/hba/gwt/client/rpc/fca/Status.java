/*
 * Status record carried in RPC replies; iStatus holds an int code, and the constructor
 * preallocates a 512-char text buffer and a 64-char reserved buffer.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * RPC status structure
 */
public class Status implements IsSerializable, Serializable{
    public int iStatus;
    public char[] acStatus;
    public char[] acReserved; 
    public int iReserved;
    
    /**
     * Default Constructor
     */
    public Status() {
        acStatus = new char[512];
        acReserved = new char[64];
    }
}
