package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * GWT-serializable copy of rpc/iscsi/LinkStatusEntry: the same fields, without the XDR methods.
 */
public class LinkStatusEntry implements IsSerializable {

    public short wTargetID;
    public int iTargetState;
    public Status status;
    public LinkStatusEntry next;
    
    /**
     * Only status needs creating; next stays null until the entry is chained.
     */
    public LinkStatusEntry() {    
        status = new Status();
    }
    

}
