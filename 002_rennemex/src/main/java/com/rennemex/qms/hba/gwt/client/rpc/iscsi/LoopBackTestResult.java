package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * GWT-serializable copy of rpc/iscsi/LoopBackTestResult: the same fields, without the XDR methods.
 */
public class LoopBackTestResult implements IsSerializable {

    public int iLoopBackStatus;
    public char[] acDiagnosticResultData;
    public Status status;
    public char[] acReserved;
    public int iReserved1;
    public int iReserved2;

    public LoopBackTestResult() {
        // The 128-char result buffer, status and reserved chars are created, so none is null.
        acDiagnosticResultData = new char[128];
        status = new Status();
        acReserved = new char[64];
    }
    

}
