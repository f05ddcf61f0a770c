/*
 * Wraps one optional HBAParametersV3 for XDR: a boolean flag says whether the body follows, so
 * null costs only the flag and decodes back to null.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PHBAParametersV3 implements XDRType
{
   public HBAParametersV3 value;
   
   public PHBAParametersV3() {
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
         value = new HBAParametersV3();
         value.xdr_decode(xdrs);
       }
     }
}
