/*
 * Moves a reply-shaped record through the JRPC XDR stream. xdr_encode writes nine ints, a
 * 65536-byte bitmap, the nested Status, six 256-char reserved blocks and six reserved ints.
 * xdr_decode reads that sequence back in the same order. Compared with SerdesHWRequest it has no
 * iAdapter field and carries Status where the request carries Security, so the two layouts cannot
 * be swapped on the stream even though most field names match.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SerdesHWResponse  implements XDRType
{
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
    * Sent with a fixed length of 65536 passed to xdr_encode_opaque, whatever the array holds.
    * Decoding replaces the field with the array the stream returns.
    */
   public byte[]   bitMap = new byte[65536];
   /**
    * Status decodes NULs in its text as spaces, so a decoded response's status text is
    * space-padded rather than NUL-terminated.
    */
   public Status status = new Status();
   public char[] acReserved = new char[256];
   public char[] acReserved1 = new char[256];
   public char[] acReserved2 = new char[256];
   public char[] acReserved3 = new char[256];
   public char[] acReserved4 = new char[256];
   public char[] acReserved5 = new char[256];
   public int iReserved;
   public int iReserved1;
   public int iReserved2;
   public int iReserved3;
   public int iReserved4;
   public int iReserved5;
   
   // /////////////////////xdr encode/////////////////////////////////
   public void xdr_encode(XDRStream xdrs) 
   {
      xdrs.xdr_encode_int(iSequenceNumber);
      xdrs.xdr_encode_int(iMBX0);
      xdrs.xdr_encode_int(iMBX1);
      xdrs.xdr_encode_int(iAddress);
      xdrs.xdr_encode_int(iData);
      xdrs.xdr_encode_int(iXL);
      xdrs.xdr_encode_int(iXH);
      xdrs.xdr_encode_int(iYL);
      xdrs.xdr_encode_int(iYH);

      // The bitmap comes before the Status record, and xdr_decode reads it from the same slot.
      // Moving either call shifts every field after it.
      xdrs.xdr_encode_opaque(bitMap, 65536);
      status.xdr_encode(xdrs);

      // Each reserved block needs at least 256 elements, because the loop indexes 0..255 without a
      // length check. Elements past 256 are not sent.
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
      iSequenceNumber = xdrs.xdr_decode_int();
      iMBX0 = xdrs.xdr_decode_int();
      iMBX1 = xdrs.xdr_decode_int();
      iAddress = xdrs.xdr_decode_int();
      iData = xdrs.xdr_decode_int();
      iXL = xdrs.xdr_decode_int();
      iXH = xdrs.xdr_decode_int();
      iYL = xdrs.xdr_decode_int();
      iYH = xdrs.xdr_decode_int();

      bitMap = xdrs.xdr_decode_opaque(65536);

      // A fresh Status is built before decoding, so the one created at construction, or any the
      // caller set, is dropped.
      status = new Status();
      status.xdr_decode(xdrs);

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

      iReserved = xdrs.xdr_decode_int();
      iReserved1 = xdrs.xdr_decode_int();
      iReserved2 = xdrs.xdr_decode_int();
      iReserved3 = xdrs.xdr_decode_int();
      iReserved4 = xdrs.xdr_decode_int();
      iReserved5 = xdrs.xdr_decode_int();
   }
   
}
