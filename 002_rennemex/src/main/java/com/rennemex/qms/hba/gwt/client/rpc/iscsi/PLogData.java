package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * GWT-serializable copy of rpc/iscsi/PLogData: the same fields, without the XDR methods.
 */
public class PLogData implements IsSerializable
{
   /**
    * Null until set; a null value means no LogData is present.
    */
   public LogData value;
   
   public PLogData() {
   }
}
