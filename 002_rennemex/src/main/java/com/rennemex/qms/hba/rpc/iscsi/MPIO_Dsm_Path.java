/*
 * Converts one node of a chain of path weight records to and from XDR: four ints, then a presence
 * flag and, when true, the next node. A chain of n nodes therefore takes 4n ints plus n flags.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class MPIO_Dsm_Path implements XDRType
{
   public int DsmPathIdUpper;
   public int DsmPathIdLower;
   public int PathWeight;
   public int PrimaryPath;
   public MPIO_Dsm_Path next;
   
   public MPIO_Dsm_Path() {
   }
   public void xdr_encode(XDRStream xdrs) {
     xdrs.xdr_encode_int(DsmPathIdUpper);
     xdrs.xdr_encode_int(DsmPathIdLower);
     xdrs.xdr_encode_int(PathWeight);
     xdrs.xdr_encode_int(PrimaryPath);
     xdrs.xdr_encode_boolean(next!=null);
     if(next!=null) {
       next.xdr_encode( xdrs);
     };
     }
   public void xdr_decode(XDRStream  xdrs) throws RPCError {
     DsmPathIdUpper = xdrs.xdr_decode_int();
     DsmPathIdLower = xdrs.xdr_decode_int();
     PathWeight = xdrs.xdr_decode_int();
     PrimaryPath = xdrs.xdr_decode_int();
     // Cleared first so a false flag leaves this node as the tail.
     next = null;
     if(xdrs.xdr_decode_boolean()) {
         next = new MPIO_Dsm_Path();
         next.xdr_decode(xdrs);
       }
     }
}
