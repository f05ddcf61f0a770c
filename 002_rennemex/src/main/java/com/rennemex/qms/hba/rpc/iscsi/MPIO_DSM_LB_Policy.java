/*
 * Converts a load-balance policy record to and from XDR: three ints, then an optional chain of
 * MPIO_Dsm_Path nodes marked by a presence flag.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class MPIO_DSM_LB_Policy implements XDRType
{
   public int Version;
   public int LoadBalancePolicy;
   public int DSMPathCount;
   public MPIO_Dsm_Path DSM_Paths;
   
   public MPIO_DSM_LB_Policy() {
   }
   public void xdr_encode(XDRStream xdrs) {
     xdrs.xdr_encode_int(Version);
     xdrs.xdr_encode_int(LoadBalancePolicy);
     // DSMPathCount goes out as held and is never compared with the number of DSM_Paths nodes; a
     // null DSM_Paths sends only a false flag.
     xdrs.xdr_encode_int(DSMPathCount);
     xdrs.xdr_encode_boolean(DSM_Paths!=null);
     if(DSM_Paths!=null) {
       DSM_Paths.xdr_encode( xdrs);
     };
     }
   public void xdr_decode(XDRStream  xdrs) throws RPCError {
     Version = xdrs.xdr_decode_int();
     LoadBalancePolicy = xdrs.xdr_decode_int();
     DSMPathCount = xdrs.xdr_decode_int();
     DSM_Paths = null;
     if(xdrs.xdr_decode_boolean()) {
         DSM_Paths = new MPIO_Dsm_Path();
         DSM_Paths.xdr_decode(xdrs);
       }
     }
}
