/*
 * Wraps one optional DriverUpdateRequestV3 for XDR: a boolean flag, then the body only when value
 * is non-null; decode rebuilds a new DriverUpdateRequestV3 when the flag is true.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PDriverUpdateRequestV3 implements XDRType
{
   public DriverUpdateRequestV3 value;
   
   public PDriverUpdateRequestV3() {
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
         value = new DriverUpdateRequestV3();
         value.xdr_decode(xdrs);
       }
     }
}
