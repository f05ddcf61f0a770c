package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * GWT-serializable copy of rpc/iscsi/PHostInfo: the same fields, without the XDR methods.
 */
public class PHostInfo implements IsSerializable
{
   /**
    * Null until set; a null value means no HostInfo is present.
    */
   public HostInfo value;
   
   public PHostInfo() {
   }
}
