/*
 * Holds one alarm record and converts it to and from an XDR stream. Both methods handle the same
 * fields in the same order: host (64 chars), param (256 chars), three ints, a 16-element short
 * array, then wType.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class ALARM implements XDRType
{

   /**
    * Sizes every array to the length its encode loop reads, so xdr_encode can run on a fresh
    * object; those arrays then hold '\0' chars and zero shorts.
    */
   public ALARM()
   {
      host = new char[64];
      param = new char[256];
      wAgentIPAddress = new short[16];
   }

   public void xdr_encode(XDRStream xdrstream)
   {
      for(int i = 0; i < 64; i++)
         xdrstream.xdr_encode_char(host[i]);

      for(int i = 0; i < 256; i++)
         xdrstream.xdr_encode_char(param[i]);

      xdrstream.xdr_encode_int(iAdapterNumber);
      xdrstream.xdr_encode_int(iType);
      xdrstream.xdr_encode_int(iParam);
      for(int i = 0; i < 16; i++)
         xdrstream.xdr_encode_short(wAgentIPAddress[i]);

      xdrstream.xdr_encode_short(wType);
   }

   public void xdr_decode(XDRStream xdrstream)
      throws RPCError
   {
      // Decode allocates new arrays instead of filling the old ones, so an array handed out
      // earlier is not changed by a later decode.
      host = new char[64];
      for(int i = 0; i < 64; i++)
         host[i] = xdrstream.xdr_decode_char();

      param = new char[256];
      for(int i = 0; i < 256; i++)
         param[i] = xdrstream.xdr_decode_char();

      iAdapterNumber = xdrstream.xdr_decode_int();
      iType = xdrstream.xdr_decode_int();
      iParam = xdrstream.xdr_decode_int();
      wAgentIPAddress = new short[16];
      for(int i = 0; i < 16; i++)
         wAgentIPAddress[i] = xdrstream.xdr_decode_short();

      wType = xdrstream.xdr_decode_short();
   }

   public char host[];
   public char param[];
   public int iAdapterNumber;
   public int iType;
   public int iParam;
   public short wAgentIPAddress[];
   public short wType;
   public ALARM next;
}
