/*
 * Wraps one optional LogData for XDR: a presence flag precedes the body, and null is sent as a
 * lone false flag.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PLogData implements XDRType
{
   public LogData value;
   
   public PLogData() {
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
         value = new LogData();
         value.xdr_decode(xdrs);
       }
     }
}
