/*
 * Wraps one optional ChunkedFileV3 for XDR as a presence flag plus body; decoding clears value
 * first, so a false flag always yields null, never a stale object.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PChunkedFileV3 implements XDRType
{
   public ChunkedFileV3 value;
   
   public PChunkedFileV3() {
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
         value = new ChunkedFileV3();
         value.xdr_decode(xdrs);
       }
     }
}
