package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * GWT-serializable copy of rpc/iscsi/LogDataRequest: the same fields, without the XDR methods.
 */
public class LogDataRequest implements IsSerializable {

    public int iAdapterNumber;
    public int iLogType;
    public char[] acReserved;
    public int iReserved;
    
    public LogDataRequest() {
        // iAdapterNumber, iLogType and iReserved start at 0, and the 64 reserved chars at zero.
        acReserved = new char[64];
    }


}
