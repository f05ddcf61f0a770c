/*
 * Encodes a request header of three ints, a Security record and reserved fields, optionally
 * followed by a TraceData chain. A boolean in the stream marks whether the chain is present, and
 * decoding rebuilds the objects in the order they were written.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class TraceRequest  implements XDRType
{
   public int     iAdapter;
   public int     iSequenceNumber;
   public int     iSize;
   public Security security = new Security();
   public char[]  acReserved = new char[64];
   public int     iReserved;
   /**
    * The field shares its type's name. In new TraceData() the name is the class, while
    * TraceData.xdr_encode and TraceData.xdr_decode call methods on this field, because Java
    * resolves a simple name to a variable before a type.
    */
   public TraceData TraceData;
   
   // /////////////////////xdr encode/////////////////////////////////
   public void xdr_encode(XDRStream xdrs) 
   {
      xdrs.xdr_encode_int(iAdapter);
      xdrs.xdr_encode_int(iSequenceNumber);
      xdrs.xdr_encode_int(iSize);
      security.xdr_encode(xdrs);

      for (int i=0; i<64; i++)
         xdrs.xdr_encode_char(acReserved[i]);

      xdrs.xdr_encode_int(iReserved);
 
      // false means no chain follows. With a chain, TraceData.xdr_encode writes every node along
      // with that node's own continuation flag.
      xdrs.xdr_encode_boolean(TraceData != null);
      if (TraceData != null)
         TraceData.xdr_encode(xdrs);
   }

   // ////////////////////////xdr decode//////////////////////////
   public void xdr_decode(XDRStream xdrs) throws RPCError
   {
      iAdapter = xdrs.xdr_decode_int();
      iSequenceNumber = xdrs.xdr_decode_int();
      iSize = xdrs.xdr_decode_int();

      // Security and the chain are rebuilt from the stream, discarding any objects the caller set
      // before decoding.
      security = new Security();
      security.xdr_decode(xdrs);

      acReserved = new char[64];
      for (int i=0; i<64; i++)
         acReserved[i] = xdrs.xdr_decode_char();

      iReserved = xdrs.xdr_decode_int();
      
      TraceData = null;
      if (xdrs.xdr_decode_boolean())
      {
         TraceData = new TraceData();
         TraceData.xdr_decode(xdrs);
      }
   }
   
}
