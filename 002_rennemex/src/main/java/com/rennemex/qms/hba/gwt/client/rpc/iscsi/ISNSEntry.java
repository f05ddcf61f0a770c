package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * GWT-serializable copy of rpc/iscsi/ISNSEntry: the same fields, without the XDR methods.
 */
public class ISNSEntry implements IsSerializable {

    public char[] aciSCSIName = new char[256];
    public char[] acAlias = new char[32];
    public IPAddr iSNSServerIPAddr = new IPAddr();
    public int iIPPort;
    /**
     * next chains entries into a list; it is null on a fresh entry.
     */
    public ISNSEntry next;
    

}
