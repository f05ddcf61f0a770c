/*
 * Encodes and decodes a request made of two ints, node, port and WWLUN name arrays of 8, 8 and 32
 * chars, an int LUN and reserved fields. Decoding reads them back in the same order they are
 * written.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class TargetBeaconRequest  implements XDRType
{
   public int  iAdapter;
   public int  iControl;
   /**
    * Each name array is fixed width. Encoding reads exactly 8, 8 or 32 elements, so each array
    * must be at least that long, and anything beyond is not sent.
    */
   public char[] acNodeName = new char[8];
   public char[] acPortName = new char[8];
   public char[] acWWLUNName = new char[32];
   public int  iLUN;
   public char[] acReserved = new char[64];
   public int  iReserved;

   // /////////////////////xdr encode/////////////////////////////////
   public void xdr_encode(XDRStream xdrs) 
   {
      xdrs.xdr_encode_int(iAdapter);
      xdrs.xdr_encode_int(iControl);
     
      // Names are sent char by char rather than as strings. A shorter value must be padded inside
      // the array before encoding.
      for (int i=0; i<8; i++)
         xdrs.xdr_encode_char(acNodeName[i]);  
      for (int i=0; i<8; i++)
         xdrs.xdr_encode_char(acPortName[i]);  
      for (int i=0; i<32; i++)
         xdrs.xdr_encode_char(acWWLUNName[i]);   
      // iLUN follows the three name blocks. TargetPathRequest uses the same layout but adds iCount
      // after iControl, so the two cannot be swapped on the stream.
      xdrs.xdr_encode_int(iLUN);
      for (int i=0; i<64; i++)
         xdrs.xdr_encode_char(acReserved[i]);
      xdrs.xdr_encode_int(iReserved);         
   }

   // ////////////////////////xdr decode//////////////////////////
   public void xdr_decode(XDRStream xdrs) throws RPCError
   {
      iAdapter = xdrs.xdr_decode_int();
      iControl = xdrs.xdr_decode_int();
      // Each decode replaces the arrays with new ones sized to the wire widths, whatever sizes the
      // caller had set.
      acNodeName = new char[8];
      for (int i=0; i<8; i++)
         acNodeName[i] = xdrs.xdr_decode_char(); 
      acPortName = new char[8];
      for (int i=0; i<8; i++)
         acPortName[i] = xdrs.xdr_decode_char();
      acWWLUNName = new char[32];
      for (int i=0; i<32; i++)
         acWWLUNName[i] = xdrs.xdr_decode_char();  
      iLUN = xdrs.xdr_decode_int();
      acReserved = new char[64];
      for (int i=0; i<64; i++)
         acReserved[i] = xdrs.xdr_decode_char(); 
      iReserved = xdrs.xdr_decode_int();   
   }  

}
