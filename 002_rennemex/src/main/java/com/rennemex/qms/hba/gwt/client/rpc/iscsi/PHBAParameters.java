package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * GWT-serializable copy of rpc/iscsi/PHBAParameters: the same fields, without the XDR methods.
 */
public class PHBAParameters implements IsSerializable
{
   /**
    * Null until set; a null value means no HBAParameters is present.
    */
   public HBAParameters value;
   
   public PHBAParameters() {
   }
}
