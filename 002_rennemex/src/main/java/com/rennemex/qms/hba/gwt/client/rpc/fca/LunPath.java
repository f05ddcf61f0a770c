/*
 * Holds one access path of a LUN as public fields for GWT RPC and Java serialization; paths form a
 * singly linked list through next, starting at LunEntry.LunPathList and ending at null.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

/**
 * 	Common information about LunPath.
 * 
 */
public class LunPath implements IsSerializable, Serializable{
    
    /**
     * Attributes of LunPath object
     */
    public String lunPathStatus;
    public String lunPathProtocolType;
    public String lunPathPortId;
    public String lunPathWwnn;
    public String lunPathWwpn;
    public char[] lunPathWwuln;
    public long lunPathControllerPortNumber;
    public String lunPathHostName;
    public String lunPathHbaId;
    public int lunPathLunNumber;
    public String lunPathClusterId;
    
    public LunPath next;
}
