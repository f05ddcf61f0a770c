/*
 * Wraps one optional MPIOInformation for XDR as a presence flag plus body; a true flag builds a
 * new MPIOInformation whose constructor defaults its own decode then overwrites.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PMPIOInformation implements XDRType
{
   public MPIOInformation value;
   
   public PMPIOInformation() {
   }
   public void xdr_encode(XDRStream xdrs) {
     xdrs.xdr_encode_boolean(value!=null);
     if(value!=null) {
       value.xdr_encode( xdrs);
     };
     }
   public void xdr_decode(XDRStream  xdrs) throws RPCError {
     value = null;
     if(xdrs.xdr_decode_boolean()) {
         value = new MPIOInformation();
         value.xdr_decode(xdrs);
       }
     }
}
