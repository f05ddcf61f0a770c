/*
 * Wraps an optional SecTransform head as one value: a presence flag, then the transform and its
 * chain when it is present.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

// =========================================================
// list
// =========================================================
public class SecTransformList implements XDRType {

   /**
    * A null value encodes as only a false flag, and decode yields null when that flag is false.
    */
   public SecTransform value;

   // XDR encoding
   public void xdr_encode(XDRStream xdrs) { 

      xdrs.xdr_encode_boolean( value != null );
      if( value != null ) {
         value.xdr_encode(xdrs);
      }
   } // end encode

   // XDR decoding
   public void xdr_decode(XDRStream xdrs) throws RPCError {

      // Cleared so that a stream without a transform doesn't keep a value from an earlier decode.
      value = null;
      if( xdrs.xdr_decode_boolean() ) {

         value = new SecTransform();
         value.xdr_decode(xdrs);
      }
   } // end xdr_decode 

} // end struct
