/*
 * Converts one node of a chain of controller records to and from XDR. Each node holds two ints, a
 * fixed 32-char Identifier, a state int and a fixed 128-char AssociatedDsm. A presence flag and
 * the rest of the chain follow, handled by recursion.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class MPIO_Controller_info implements XDRType
{
   public int IdentifierType;
   public int IdentifierLength;
   public char[] Identifier;
   public int ControllerState;
   public char[] AssociatedDsm;
   public MPIO_Controller_info next;
   
   public MPIO_Controller_info() {
       Identifier = new char[32];
       AssociatedDsm = new char[128];
   }
   public void xdr_encode(XDRStream xdrs) {
     xdrs.xdr_encode_int(IdentifierType);
     // IdentifierLength is sent as stored, and all 32 chars of Identifier are written whatever its
     // value.
     xdrs.xdr_encode_int(IdentifierLength);
     for(int ix=0;ix<32;ix++) {
       xdrs.xdr_encode_char(Identifier[ix]);
     }
     xdrs.xdr_encode_int(ControllerState);
     for(int ix=0;ix<128;ix++) {
       xdrs.xdr_encode_char(AssociatedDsm[ix]);
     }
     xdrs.xdr_encode_boolean(next!=null);
     if(next!=null) {
       next.xdr_encode( xdrs);
     };
     }
   public void xdr_decode(XDRStream  xdrs) throws RPCError {
     IdentifierType = xdrs.xdr_decode_int();
     IdentifierLength = xdrs.xdr_decode_int();
     Identifier = new char[32];
     for(int ix=0;ix<32;ix++) {
       Identifier[ix] = xdrs.xdr_decode_char();
     }
     ControllerState = xdrs.xdr_decode_int();
     AssociatedDsm = new char[128];
     for(int ix=0;ix<128;ix++) {
       AssociatedDsm[ix] = xdrs.xdr_decode_char();
     }
     // Reset before reading the flag so a reused object cannot keep a stale tail when the stream
     // marks the end.
     next = null;
     if(xdrs.xdr_decode_boolean()) {
         next = new MPIO_Controller_info();
         next.xdr_decode(xdrs);
       }
     }
}
