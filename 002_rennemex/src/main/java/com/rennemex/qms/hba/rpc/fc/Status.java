/*
 * Encodes and decodes a status record: an int code, a 512-char text, a 64-char reserved block and
 * a reserved int, read back in the order written.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class Status  implements XDRType
{
   public int     iStatus;
   public char[]  acStatus = new char[512];
   public char[]  acReserved = new char[64];
   public int     iReserved;

   // /////////////////////xdr encode/////////////////////////////////
   public void xdr_encode(XDRStream xdrs) 
   {
      xdrs.xdr_encode_int(iStatus);

      for (int i=0; i<512; i++)
         xdrs.xdr_encode_char(acStatus[i]);

      for (int i=0; i<64; i++)
         xdrs.xdr_encode_char(acReserved[i]);

      xdrs.xdr_encode_int(iReserved);
   }

   // ////////////////////////xdr decode//////////////////////////
   public void xdr_decode(XDRStream xdrs) throws RPCError
   {
      iStatus = xdrs.xdr_decode_int();
      acStatus = new char[512];
      // Each NUL in the text becomes a space, so "OK" followed by 510 NULs decodes as "OK" plus
      // 510 spaces. Encoding writes the chars unchanged, so re-encoding a decoded Status sends
      // spaces where the NULs were.
      for (int i=0; i<512; i++)
      {
         char c = xdrs.xdr_decode_char();
         if (c != '\0')
            acStatus[i] = c;
         else
            acStatus[i] = ' ';
      }

      // NULs in the reserved chars are kept as read; only acStatus is rewritten.
      acReserved = new char[64];
      for (int i=0; i<64; i++)
         acReserved[i] = xdrs.xdr_decode_char();

      iReserved = xdrs.xdr_decode_int();
   }

}
