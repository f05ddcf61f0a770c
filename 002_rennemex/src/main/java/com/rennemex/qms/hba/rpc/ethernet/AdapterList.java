/*
 * Holds the head of an AdapterEntry chain for XDR transfer. A leading boolean says whether any
 * entry follows, so an empty list encodes as just false and decodes back to a null value.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class AdapterList implements XDRType
{

   public AdapterList()
   {
   }

   public void xdr_encode(XDRStream xdrstream)
   {
      xdrstream.xdr_encode_boolean(value != null);
      if(value != null)
         value.xdr_encode(xdrstream);
   }

   public void xdr_decode(XDRStream xdrstream)
      throws RPCError
   {
      value = null;
      if(xdrstream.xdr_decode_boolean())
      {
         value = new AdapterEntry();
         value.xdr_decode(xdrstream);
      }
   }

   public AdapterEntry value;
}
