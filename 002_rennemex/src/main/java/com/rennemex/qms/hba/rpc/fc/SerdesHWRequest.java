/*
 * Moves one request record through the JRPC XDR stream. xdr_encode writes ten ints, the nested
 * Security record, six 256-char reserved blocks and six reserved ints, in that order. xdr_decode
 * reads the same sequence back into the same fields. These methods write no field names or counts,
 * so both sides must agree on the order field by field: adding, dropping or moving a write without
 * the matching read shifts every later field.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * The public fields are the whole state. Callers fill them before xdr_encode, and xdr_decode
 * overwrites every one of them, so one instance can be reused for successive messages.
 */
public class SerdesHWRequest  implements XDRType
{
   public int      iAdapter;
   public int      iSequenceNumber;
   public int      iMBX0;
   public int      iMBX1;
   public int      iAddress;
   public int      iData;
   public int      iXL;
   public int      iXH;
   public int      iYL;
   public int      iYH;
   
   /**
    * Created at construction so xdr_encode works on a fresh instance. If it is set to null,
    * xdr_encode throws a NullPointerException at the security step, after the ten ints are already
    * written.
    */
   public Security security = new Security();
   /**
    * Every reserved block must hold at least 256 chars when encoding. The loops index 0..255
    * without checking length, so a shorter array throws ArrayIndexOutOfBoundsException partway
    * through the stream, and a longer array sends only its first 256.
    */
   public char[]   acReserved = new char[256];
   public char[]   acReserved1 = new char[256];
   public char[]   acReserved2 = new char[256];
   public char[]   acReserved3 = new char[256];
   public char[]   acReserved4 = new char[256];
   public char[]   acReserved5 = new char[256];

   public int      iReserved;
   public int      iReserved1;
   public int      iReserved2;
   public int      iReserved3;
   public int      iReserved4;
   public int      iReserved5;

   // /////////////////////xdr encode/////////////////////////////////
   public void xdr_encode(XDRStream xdrs)
   {
      xdrs.xdr_encode_int(iAdapter);
      xdrs.xdr_encode_int(iSequenceNumber);
      xdrs.xdr_encode_int(iMBX0);
      xdrs.xdr_encode_int(iMBX1);
      xdrs.xdr_encode_int(iAddress);
      xdrs.xdr_encode_int(iData);
      xdrs.xdr_encode_int(iXL);
      xdrs.xdr_encode_int(iXH);
      xdrs.xdr_encode_int(iYL);
      xdrs.xdr_encode_int(iYH);
      security.xdr_encode(xdrs);

      // The six loops of 256 calls each put 1536 xdr_encode_char calls between the Security record
      // and the trailing ints.
      for (int i=0; i<256; i++)
         xdrs.xdr_encode_char(acReserved[i]);

      for (int i=0; i<256; i++)
         xdrs.xdr_encode_char(acReserved1[i]);  

      for (int i=0; i<256; i++)
         xdrs.xdr_encode_char(acReserved2[i]);  

      for (int i=0; i<256; i++)
         xdrs.xdr_encode_char(acReserved3[i]);  

      for (int i=0; i<256; i++)
         xdrs.xdr_encode_char(acReserved4[i]);  

      for (int i=0; i<256; i++)
         xdrs.xdr_encode_char(acReserved5[i]);  

      xdrs.xdr_encode_int(iReserved);
      xdrs.xdr_encode_int(iReserved1);
      xdrs.xdr_encode_int(iReserved2);
      xdrs.xdr_encode_int(iReserved3);
      xdrs.xdr_encode_int(iReserved4);
      xdrs.xdr_encode_int(iReserved5);
   }

  // ////////////////////////xdr decode//////////////////////////
     public void xdr_decode(XDRStream xdrs) throws RPCError
   {
      iAdapter = xdrs.xdr_decode_int();
      iSequenceNumber = xdrs.xdr_decode_int();
      iMBX0 = xdrs.xdr_decode_int();
      iMBX1 = xdrs.xdr_decode_int();
      iAddress = xdrs.xdr_decode_int();
      iData = xdrs.xdr_decode_int();
      iXL = xdrs.xdr_decode_int();
      iXH = xdrs.xdr_decode_int();
      iYL = xdrs.xdr_decode_int();
      iYH = xdrs.xdr_decode_int();
      
      // Decoding builds a new Security and new arrays instead of filling the existing ones.
      // References a caller kept to the old objects therefore keep their old contents.
      security = new Security();
      security.xdr_decode(xdrs);

      acReserved = new char[256];
      for (int i=0; i<256; i++)
         acReserved[i] = xdrs.xdr_decode_char();

      acReserved1 = new char[256];
      for (int i=0; i<256; i++)
         acReserved1[i] = xdrs.xdr_decode_char();

      acReserved2 = new char[256];
      for (int i=0; i<256; i++)
         acReserved2[i] = xdrs.xdr_decode_char();

      acReserved3 = new char[256];
      for (int i=0; i<256; i++)
         acReserved3[i] = xdrs.xdr_decode_char();

      acReserved4 = new char[256];
      for (int i=0; i<256; i++)
         acReserved4[i] = xdrs.xdr_decode_char();

      acReserved5 = new char[256];
      for (int i=0; i<256; i++)
         acReserved5[i] = xdrs.xdr_decode_char();

      // The reserved ints close the record, matching their last place in xdr_encode.
      iReserved = xdrs.xdr_decode_int();       
      iReserved1 = xdrs.xdr_decode_int();      
      iReserved2 = xdrs.xdr_decode_int();      
      iReserved3 = xdrs.xdr_decode_int();      
      iReserved4 = xdrs.xdr_decode_int();      
      iReserved5 = xdrs.xdr_decode_int();      
   }
   
}
