/*
 * Moves one multipath snapshot through an XDR stream. The snapshot holds three optional singly
 * linked lists (adapters, controllers, drives), each preceded by its own count. After them come a
 * load-balance policy and a status record, both always present, and a reserved int. xdr_decode
 * must read fields in exactly the order xdr_encode writes them, because the stream carries no
 * field tags.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class MPIOInformation implements XDRType
{
   public int NumberPaths;
   public MPIO_Adapter_Info PathList;
   public int NumberControllers;
   public MPIO_Controller_info ControllerConfig;
   public int NumberDisks;
   public MPIO_Drive_Info DiskList;
   public MPIO_DSM_LB_Policy LBPolicyInfo;
   public Status status;
   public int iReserved;
   
   /**
    * LBPolicyInfo and status are written without a presence flag, so pre-creating them lets a
    * fresh instance encode at once instead of throwing NullPointerException.
    */
   public MPIOInformation() {
       LBPolicyInfo = new MPIO_DSM_LB_Policy();
       status = new Status();
   }
   public void xdr_encode(XDRStream xdrs) {
     // The count is sent as stored; nothing here checks it against the length of the PathList
     // chain.
     xdrs.xdr_encode_int(NumberPaths);
     xdrs.xdr_encode_boolean(PathList!=null);
     if(PathList!=null) {
       PathList.xdr_encode( xdrs);
     };
     xdrs.xdr_encode_int(NumberControllers);
     xdrs.xdr_encode_boolean(ControllerConfig!=null);
     if(ControllerConfig!=null) {
       ControllerConfig.xdr_encode( xdrs);
     };
     xdrs.xdr_encode_int(NumberDisks);
     xdrs.xdr_encode_boolean(DiskList!=null);
     if(DiskList!=null) {
       DiskList.xdr_encode( xdrs);
     };
     LBPolicyInfo.xdr_encode( xdrs);
     status.xdr_encode( xdrs);
   xdrs.xdr_encode_int(iReserved);
     }
   public void xdr_decode(XDRStream  xdrs) throws RPCError {
     NumberPaths = xdrs.xdr_decode_int();
     // Clearing first stops a reused instance from keeping an old chain when the flag reads false.
     PathList = null;
     if(xdrs.xdr_decode_boolean()) {
         PathList = new MPIO_Adapter_Info();
         PathList.xdr_decode(xdrs);
       }
     NumberControllers = xdrs.xdr_decode_int();
     ControllerConfig = null;
     if(xdrs.xdr_decode_boolean()) {
         ControllerConfig = new MPIO_Controller_info();
         ControllerConfig.xdr_decode(xdrs);
       }
     NumberDisks = xdrs.xdr_decode_int();
     DiskList = null;
     if(xdrs.xdr_decode_boolean()) {
         DiskList = new MPIO_Drive_Info();
         DiskList.xdr_decode(xdrs);
       }
     LBPolicyInfo = new MPIO_DSM_LB_Policy();
     LBPolicyInfo.xdr_decode(xdrs);
     status = new Status();
     status.xdr_decode(xdrs);
   iReserved = xdrs.xdr_decode_int();
     }
}
