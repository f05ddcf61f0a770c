package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * GWT-serializable copy of rpc/iscsi/PBIOSEntry: the same fields, without the XDR methods.
 */
public class PBIOSEntry implements IsSerializable
{
   /**
    * Null until set; a null value means no BIOSEntry is present.
    */
   public BIOSEntry value;
   
   public PBIOSEntry() {
   }
}
