/*
 * Wraps one optional PollingInterval for XDR as a presence flag plus body; on decode a true flag
 * builds a fresh PollingInterval, a false flag leaves null.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PPollingInterval implements XDRType
{
   public PollingInterval value;
   
   public PPollingInterval() {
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
         value = new PollingInterval();
         value.xdr_decode(xdrs);
       }
     }
}
