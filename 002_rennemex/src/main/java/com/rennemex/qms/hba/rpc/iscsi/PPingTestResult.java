/*
 * Wraps one optional PingTestResult for XDR as a presence flag plus body; decoding clears value
 * first, so a false flag always yields null, never a stale result.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PPingTestResult implements XDRType
{
   public PingTestResult value;
   
   public PPingTestResult() {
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
         value = new PingTestResult();
         value.xdr_decode(xdrs);
       }
     }
}
