/*
 * Serializes a singly linked chain of records. Each record holds an int type, an int size, a
 * 64-char name, a fixed 65536-byte data block and reserved fields. A boolean after each record
 * tells the decoder whether to read another node. The layout matches SwitchFWData field for field;
 * only the name field is named differently.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class TraceData  implements XDRType
{
   public int  iType;
   public int  iSize;
   public char[]  acDCBXName = new char[64];
   public byte[]  data = new byte[65536];
   public char[]  acReserved = new char[64];
   public int     iReserved;
   public TraceData next;

   // /////////////////////xdr encode/////////////////////////////////
   public void xdr_encode(XDRStream xdrs) 
   {

      xdrs.xdr_encode_int(iType);
      xdrs.xdr_encode_int(iSize);
      for (int i=0; i<64; i++)
         xdrs.xdr_encode_char(acDCBXName[i]);
      // Always 65536 bytes, whatever iSize says, so a smaller payload relies on the array's own
      // padding.
      xdrs.xdr_encode_opaque(data, 65536);
      for (int i=0; i<64; i++)
         xdrs.xdr_encode_char(acReserved[i]);
      xdrs.xdr_encode_int(iReserved);

      // Encoding recurses into next. A chain of n nodes nests n calls and writes n booleans, the
      // last of them false.
      xdrs.xdr_encode_boolean(next != null);
      if (next != null)
         next.xdr_encode(xdrs);
   }

   // ////////////////////////xdr decode//////////////////////////
   public void xdr_decode(XDRStream xdrs) throws RPCError
   {
      iType = xdrs.xdr_decode_int();
      iSize = xdrs.xdr_decode_int();
      acDCBXName = new char[64];
      for (int i=0; i<64; i++)
         acDCBXName[i] = xdrs.xdr_decode_char();
      data = xdrs.xdr_decode_opaque(65536);
      acReserved = new char[64];
      for (int i=0; i<64; i++)
         acReserved[i] = xdrs.xdr_decode_char();
      iReserved = xdrs.xdr_decode_int();

      // Reset before the flag is read, so a reused object does not keep an old tail when the flag
      // is false.
      next = null;
      if (xdrs.xdr_decode_boolean())
      {
         next = new TraceData();
         next.xdr_decode(xdrs);
      }
   }

}
