/*
 * Fixed-layout record sent and received over XDR in one field order: adapter and sequence number,
 * eight 64-char reserved arrays, then eight reserved ints. The stream carries no field names, so
 * xdr_encode and xdr_decode must stay mirror images; any reordering in one of them shifts every
 * later field.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class ALARMRequest implements XDRType
{

   /**
    * All eight arrays are allocated at 64 chars because the encode loops read exactly 64 elements.
    * A shorter array assigned to a field later would make xdr_encode throw
    * ArrayIndexOutOfBoundsException, and elements past index 63 are never sent.
    */
   public ALARMRequest()
   {
      acReserved = new char[64];
      acReserved1 = new char[64];
      acReserved2 = new char[64];
      acReserved3 = new char[64];
      acReserved4 = new char[64];
      acReserved5 = new char[64];
      acReserved6 = new char[64];
      acReserved7 = new char[64];
   }

   public void xdr_encode(XDRStream xdrstream)
   {
      // The two ints go first, ahead of 8 × 64 = 512 chars and then eight more ints.
      xdrstream.xdr_encode_int(iAdapter);
      xdrstream.xdr_encode_int(iSequenceNumber);
      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acReserved[i]);

      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acReserved1[i]);

      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acReserved2[i]);

      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acReserved3[i]);

      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acReserved4[i]);

      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acReserved5[i]);

      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acReserved6[i]);

      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(acReserved7[i]);

      // Reserved ints are written in suffix order (none, then 1 through 7), and decode reads them
      // back in that same order.
      xdrstream.xdr_encode_int(iReserved);
      xdrstream.xdr_encode_int(iReserved1);
      xdrstream.xdr_encode_int(iReserved2);
      xdrstream.xdr_encode_int(iReserved3);
      xdrstream.xdr_encode_int(iReserved4);
      xdrstream.xdr_encode_int(iReserved5);
      xdrstream.xdr_encode_int(iReserved6);
      xdrstream.xdr_encode_int(iReserved7);
   }

   public void xdr_decode(XDRStream xdrstream)
      throws RPCError
   {
      // If the stream raises RPCError partway through, fields read so far already hold new values
      // while later ones keep their old contents.
      iAdapter = xdrstream.xdr_decode_int();
      iSequenceNumber = xdrstream.xdr_decode_int();
      acReserved = new char[64];
      for(int i = 0; i < 64; i++)
         acReserved[i] = xdrstream.xdr_decode_char();

      acReserved1 = new char[64];
      for(int i = 0; i < 64; i++)
         acReserved1[i] = xdrstream.xdr_decode_char();

      acReserved2 = new char[64];
      for(int i = 0; i < 64; i++)
         acReserved2[i] = xdrstream.xdr_decode_char();

      acReserved3 = new char[64];
      for(int i = 0; i < 64; i++)
         acReserved3[i] = xdrstream.xdr_decode_char();

      acReserved4 = new char[64];
      for(int i = 0; i < 64; i++)
         acReserved4[i] = xdrstream.xdr_decode_char();

      acReserved5 = new char[64];
      for(int i = 0; i < 64; i++)
         acReserved5[i] = xdrstream.xdr_decode_char();

      acReserved6 = new char[64];
      for(int i = 0; i < 64; i++)
         acReserved6[i] = xdrstream.xdr_decode_char();

      acReserved7 = new char[64];
      for(int i = 0; i < 64; i++)
         acReserved7[i] = xdrstream.xdr_decode_char();

      iReserved = xdrstream.xdr_decode_int();
      iReserved1 = xdrstream.xdr_decode_int();
      iReserved2 = xdrstream.xdr_decode_int();
      iReserved3 = xdrstream.xdr_decode_int();
      iReserved4 = xdrstream.xdr_decode_int();
      iReserved5 = xdrstream.xdr_decode_int();
      iReserved6 = xdrstream.xdr_decode_int();
      iReserved7 = xdrstream.xdr_decode_int();
   }

   /**
    * Both are plain ints copied straight to the stream with no range check.
    */
   public int iAdapter;
   public int iSequenceNumber;
   public char acReserved[];
   public char acReserved1[];
   public char acReserved2[];
   public char acReserved3[];
   public char acReserved4[];
   public char acReserved5[];
   public char acReserved6[];
   public char acReserved7[];
   public int iReserved;
   public int iReserved1;
   public int iReserved2;
   public int iReserved3;
   public int iReserved4;
   public int iReserved5;
   public int iReserved6;
   public int iReserved7;
}
