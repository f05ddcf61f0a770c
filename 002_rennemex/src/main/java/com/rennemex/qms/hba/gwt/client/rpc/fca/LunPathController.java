package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * 	Common information about attached LunPathControllers.
 * 
 */
public class LunPathController implements IsSerializable{
    
    /**
     * Attributes of LunPathController object
     */
    public int lunPathControllerPortNumber;
    /**
     * Head of a port list chained through LunPathControllerPort.next; null means none.
     */
    public LunPathControllerPort LunPathControllerPortList;
 
    /**
     * Next controller; null ends the list.
     */
    public LunPathController next;
}
