package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Optional wrapper: a flag, then a ChunkedFileV3 body only when the value is present.
 */
public class PChunkedFileV3 implements IsSerializable
{
   /**
    * Null until set; a null value means no ChunkedFileV3 is present.
    */
   public ChunkedFileV3 value;
   
   public PChunkedFileV3() {
   }
}
