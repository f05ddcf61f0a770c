/*
 * Holds the first VirtualPortStatEntry of a chain linked by next.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class VirtualPortStatList implements IsSerializable{
    public VirtualPortStatEntry value; 
}
