/*
 * Carries an optional EXTALARM over XDR. A boolean presence flag comes first and the record
 * follows only when the flag is true, so null travels as the flag alone.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class ALARMList implements XDRType
{

   public ALARMList()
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
         value = new EXTALARM();
         value.xdr_decode(xdrstream);
      }
   }

   public EXTALARM value;
}
