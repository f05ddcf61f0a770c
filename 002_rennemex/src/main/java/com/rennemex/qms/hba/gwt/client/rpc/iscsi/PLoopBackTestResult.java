package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * GWT-serializable copy of rpc/iscsi/PLoopBackTestResult: the same fields, without the XDR methods.
 */
public class PLoopBackTestResult implements IsSerializable
{
   /**
    * Null until set; a null value means no result is present.
    */
   public LoopBackTestResult value;
   
   public PLoopBackTestResult() {
   }
}
