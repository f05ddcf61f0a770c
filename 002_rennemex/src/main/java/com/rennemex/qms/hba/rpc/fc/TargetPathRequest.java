/*
 * Uses the TargetBeaconRequest layout with one extra int, iCount, between iControl and the node
 * name. xdr_encode and xdr_decode walk the fields in that same shared order, so any change must be
 * made in both.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class TargetPathRequest  implements XDRType
{
   public int  iAdapter;
   public int  iControl;
   /**
    * iCount sits third in both methods. Moving it in one method without the other shifts every
    * field after it.
    */
   public int  iCount;
   public char[] acNodeName = new char[8];
   public char[] acPortName = new char[8];
   public char[] acWWLUNName = new char[32];
   public int  iLUN;
   public char[] acReserved = new char[64];
   public int  iReserved;

   public void xdr_encode(XDRStream xdrs) 
   {
      xdrs.xdr_encode_int(iAdapter);
      xdrs.xdr_encode_int(iControl);
      xdrs.xdr_encode_int(iCount);
     
      // Each name array must hold at least its width of 8, 8 or 32 chars, since the loops index
      // without checking length. Elements past the width are not sent, and shorter values need
      // padding inside the array.
      for (int i=0; i<8; i++)
         xdrs.xdr_encode_char(acNodeName[i]);  
      for (int i=0; i<8; i++)
         xdrs.xdr_encode_char(acPortName[i]);  
      for (int i=0; i<32; i++)
         xdrs.xdr_encode_char(acWWLUNName[i]);   
      // iLUN comes after all three name blocks, matching its place in xdr_decode.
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
      iCount = xdrs.xdr_decode_int();
      // Decoding allocates new arrays at the wire widths, so references the caller held to the old
      // arrays keep their old contents.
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
