/*
 * Serializes a singly linked chain of records. Each record holds an int type, an int size, a
 * 64-char name, a 65536-byte data block and reserved fields. After each record a boolean says
 * whether another follows. Both methods recurse along next, so each node adds one nested call.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SwitchFWData  implements XDRType
{
   public int  iType;
   public int  iSize;
   public char[] acOptionROMName = new char[64];
   public byte[] data = new byte[65536];
   public char[] acReserved = new char[64];
   public int    iReserved;
   public SwitchFWData next;

   public void xdr_encode(XDRStream xdrs) 
   {
      xdrs.xdr_encode_int(iType);
      xdrs.xdr_encode_int(iSize);
      for (int i=0; i<64; i++)
         xdrs.xdr_encode_char(acOptionROMName[i]);
      // The data block always goes out as 65536 bytes; iSize does not limit what is written.
      xdrs.xdr_encode_opaque(data, 65536);
      for (int i=0; i<64; i++)
         xdrs.xdr_encode_char(acReserved[i]);
      xdrs.xdr_encode_int(iReserved);

      // A two-node chain is written as node one, true, node two, false.
      xdrs.xdr_encode_boolean(next != null);
      if (next != null)
         next.xdr_encode(xdrs);
   }

   // ////////////////////////xdr decode//////////////////////////
   public void xdr_decode(XDRStream xdrs) throws RPCError
   {
      iType = xdrs.xdr_decode_int();
      iSize = xdrs.xdr_decode_int();      
      acOptionROMName = new char[64];
      for (int i=0; i<64; i++)
         acOptionROMName[i] = xdrs.xdr_decode_char();
      data = xdrs.xdr_decode_opaque(65536);
      acReserved = new char[64];
      for (int i=0; i<64; i++)
         acReserved[i] = xdrs.xdr_decode_char(); 
      iReserved = xdrs.xdr_decode_int();

      // Cleared first so that, when the flag is false, a reused instance drops any chain left from
      // an earlier decode.
      next = null;
      if (xdrs.xdr_decode_boolean())
      {
         next = new SwitchFWData();
         next.xdr_decode(xdrs);
      }
   }

}
