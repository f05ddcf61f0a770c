package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * GWT-serializable copy of rpc/iscsi/PPingTestResult: the same fields, without the XDR methods.
 */
public class PPingTestResult implements IsSerializable
{
   /**
    * Null until set; a null value means no PingTestResult is present.
    */
   public PingTestResult value;
   
   public PPingTestResult() {
   }
}
