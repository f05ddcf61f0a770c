/*
 * Carries an optional TraceData chain like TraceRequest, but with iControl and a Status record
 * where the request has adapter, sequence number and Security. The two therefore do not share a
 * layout. Encoding and decoding follow the same field order, ending with a presence flag for the
 * chain.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class TraceResponse  implements XDRType
{
   public int     iControl;
   public int     iSize;
   public Status status = new Status();
   public char[]  acReserved = new char[64];
   public int     iReserved;
   public TraceData TraceData;
   
   // /////////////////////xdr encode/////////////////////////////////
   public void xdr_encode(XDRStream xdrs) 
   {
      xdrs.xdr_encode_int(iControl);
      xdrs.xdr_encode_int(iSize);
      // Status is written between iSize and the reserved chars. Its decode turns NULs in the
      // status text into spaces.
      status.xdr_encode(xdrs);
      
      for (int i=0; i<64; i++)
         xdrs.xdr_encode_char(acReserved[i]); 

      xdrs.xdr_encode_int(iReserved);

      // Presence flag for the chain: a null chain writes false and nothing more.
      xdrs.xdr_encode_boolean(TraceData != null);
      if (TraceData != null)
         TraceData.xdr_encode(xdrs);
   }

   // ////////////////////////xdr decode//////////////////////////
   public void xdr_decode(XDRStream xdrs) throws RPCError
   {
      iControl = xdrs.xdr_decode_int();
      iSize = xdrs.xdr_decode_int();

      status = new Status();
      status.xdr_decode(xdrs);

      acReserved = new char[64];
      for (int i=0; i<64; i++)
         acReserved[i] = xdrs.xdr_decode_char(); 
           
      iReserved = xdrs.xdr_decode_int(); 

      // Cleared before the flag is read, so a false flag leaves no chain from an earlier decode.
      TraceData = null;
      if (xdrs.xdr_decode_boolean())
      {
         TraceData = new TraceData();
         TraceData.xdr_decode(xdrs);
      }
   }
   
}
