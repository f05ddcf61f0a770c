/*
 * Holds one controller port's path data in public String fields for GWT RPC; ports form a singly
 * linked list through next, ended by null.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * 	Common information about LunPathControllerPort.
 * 
 */
public class LunPathControllerPort implements IsSerializable{
    
    /**
     * Attributes of LunPathControllerPort object
     */
    public String lunPathStatus;
    public String lunPathProtocolType;
    public String lunPathPortId;
    public String lunPathWwnn;
    public String lunPathWwpn;
    public String lunPathWwuln;
    
    public LunPathControllerPort next;
}
