/*
 * Serializes a 64-char name, an adapter number, a 64-char reserved block and a reserved int
 * through the JRPC XDR stream. Decoding reads the fields in the same order that encoding writes
 * them.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class StatisticsRequest  implements XDRType
{
   public char[]  acName = new char[64];
   public int     iAdapterNumber;
   public char[]  acReserved = new char[64];
   public int     iReserved;
   
   // /////////////////////xdr encode/////////////////////////////////
   public void xdr_encode(XDRStream xdrs) 
   {
      // acName is always sent as exactly 64 chars, because the loop reads every index 0..63. A
      // shorter name must be padded inside the array, and the array must be at least 64 long.
      for (int i=0; i<64; i++)
         xdrs.xdr_encode_char(acName[i]);
      xdrs.xdr_encode_int(iAdapterNumber);
      for (int i=0; i<64; i++)
         xdrs.xdr_encode_char(acReserved[i]); 
      xdrs.xdr_encode_int(iReserved);
   }

   // ////////////////////////xdr decode//////////////////////////
   public void xdr_decode(XDRStream xdrs) throws RPCError
   {
      // Decoding allocates new 64-char arrays, so a caller's references to the old arrays are not
      // updated.
      acName = new char[64];
      for (int i=0; i<64; i++)
         acName[i] = xdrs.xdr_decode_char();
      iAdapterNumber = xdrs.xdr_decode_int(); 
      acReserved = new char[64];
      for (int i=0; i<64; i++)
         acReserved[i] = xdrs.xdr_decode_char();
      iReserved = xdrs.xdr_decode_int();
   }
   
}
