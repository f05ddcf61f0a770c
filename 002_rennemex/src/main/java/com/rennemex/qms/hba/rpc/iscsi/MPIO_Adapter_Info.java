/*
 * Converts one node of a chain of adapter path records to and from XDR. After each node's fields
 * comes a presence flag, followed by the next node when true, so a three-node chain carries flags
 * true, true, false.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class MPIO_Adapter_Info implements XDRType
{
   public int iPathIdUpper;
   public int iPathIdLower;
   public short wBusNumber;
   public short wDeviceNumber;
   public short wFunctionNumber;
   public char[] AdapterName;
   public SCSI_ADDR ScsiAddress;
   public MPIO_Adapter_Info next;
   
   public MPIO_Adapter_Info() {
       // xdr_encode always writes exactly 128 chars, so AdapterName must hold at least 128: extra
       // chars are dropped and a shorter array throws ArrayIndexOutOfBoundsException.
       AdapterName = new char[128];
       ScsiAddress = new SCSI_ADDR();
   }
   public void xdr_encode(XDRStream xdrs) {
     xdrs.xdr_encode_int(iPathIdUpper);
     xdrs.xdr_encode_int(iPathIdLower);
     xdrs.xdr_encode_short(wBusNumber);
     xdrs.xdr_encode_short(wDeviceNumber);
     xdrs.xdr_encode_short(wFunctionNumber);
     for(int ix=0;ix<128;ix++) {
       xdrs.xdr_encode_char(AdapterName[ix]);
     }
     ScsiAddress.xdr_encode( xdrs);
     // Encoding recurses once per node, and decoding mirrors it, so stack depth grows with chain
     // length.
     xdrs.xdr_encode_boolean(next!=null);
     if(next!=null) {
       next.xdr_encode( xdrs);
     };
     }
   public void xdr_decode(XDRStream  xdrs) throws RPCError {
     iPathIdUpper = xdrs.xdr_decode_int();
     iPathIdLower = xdrs.xdr_decode_int();
     wBusNumber = xdrs.xdr_decode_short();
     wDeviceNumber = xdrs.xdr_decode_short();
     wFunctionNumber = xdrs.xdr_decode_short();
     AdapterName = new char[128];
     for(int ix=0;ix<128;ix++) {
       AdapterName[ix] = xdrs.xdr_decode_char();
     }
     ScsiAddress = new SCSI_ADDR();
     ScsiAddress.xdr_decode(xdrs);
     next = null;
     if(xdrs.xdr_decode_boolean()) {
         next = new MPIO_Adapter_Info();
         next.xdr_decode(xdrs);
       }
     }
}
