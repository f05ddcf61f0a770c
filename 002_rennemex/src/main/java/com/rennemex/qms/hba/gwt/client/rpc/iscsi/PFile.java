package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Optional wrapper: a flag, then the File body only when present; File is the type in this
 * package.
 */
public class PFile implements IsSerializable
{
   /**
    * Null until set; a null value means no File is present.
    */
   public File value;
   
   public PFile() {
   }
}
