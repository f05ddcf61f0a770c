/*
 * Converts one node of a chain of drive records to and from XDR. Each node carries a path count
 * and three fixed 128-char arrays, then a presence flag and, when it is true, the next node
 * through recursion.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class MPIO_Drive_Info implements XDRType
{
   public int NumberPaths;
   public char[] Name;
   public char[] SerialNumber;
   public char[] DsmName;
   public MPIO_Drive_Info next;
   
   /**
    * Before encoding, each array needs at least 128 chars, because the loops index 0 to 127
    * without checking length; decode always replaces them with new 128-char arrays.
    */
   public MPIO_Drive_Info() {
       Name = new char[128];
       SerialNumber = new char[128];
       DsmName = new char[128];
   }
   public void xdr_encode(XDRStream xdrs) {
     xdrs.xdr_encode_int(NumberPaths);
     for(int ix=0;ix<128;ix++) {
       xdrs.xdr_encode_char(Name[ix]);
     }
     for(int ix=0;ix<128;ix++) {
       xdrs.xdr_encode_char(SerialNumber[ix]);
     }
     for(int ix=0;ix<128;ix++) {
       xdrs.xdr_encode_char(DsmName[ix]);
     }
     xdrs.xdr_encode_boolean(next!=null);
     if(next!=null) {
       next.xdr_encode( xdrs);
     };
     }
   public void xdr_decode(XDRStream  xdrs) throws RPCError {
     NumberPaths = xdrs.xdr_decode_int();
     Name = new char[128];
     for(int ix=0;ix<128;ix++) {
       Name[ix] = xdrs.xdr_decode_char();
     }
     SerialNumber = new char[128];
     for(int ix=0;ix<128;ix++) {
       SerialNumber[ix] = xdrs.xdr_decode_char();
     }
     DsmName = new char[128];
     for(int ix=0;ix<128;ix++) {
       DsmName[ix] = xdrs.xdr_decode_char();
     }
     // Cleared first so a false flag ends the chain at this node.
     next = null;
     if(xdrs.xdr_decode_boolean()) {
         next = new MPIO_Drive_Info();
         next.xdr_decode(xdrs);
       }
     }
}
