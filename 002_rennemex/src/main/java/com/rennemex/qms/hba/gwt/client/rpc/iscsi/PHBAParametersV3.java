package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * GWT-serializable copy of rpc/iscsi/PHBAParametersV3: the same fields, without the XDR methods.
 */
public class PHBAParametersV3 implements IsSerializable
{
   /**
    * Null until set; a null value means no HBAParametersV3 is present.
    */
   public HBAParametersV3 value;
   
   public PHBAParametersV3() {
   }
}
