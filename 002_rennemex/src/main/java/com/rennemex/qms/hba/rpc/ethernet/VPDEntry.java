/*
 * Carries one fixed-layout record over XDR: a 5000-byte opaque block, four reserved numbers, two
 * 24-char reserved arrays and a nested Status, all written and read in one matching order.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class VPDEntry implements XDRType
{
  public byte[] data = new byte[5000];
  public int    iReserved1;
  public int    iReserved2;
  public short   wReserved1;
  public short   wReserved2;
  public char[] acReserved1 = new char[24];
  public char[] acReserved2 = new char[24];
  public Status status = new Status();

  public void xdr_encode(XDRStream xdrs)
  {
    xdrs.xdr_encode_opaque(data,5000);
    xdrs.xdr_encode_int(iReserved1);
    xdrs.xdr_encode_int(iReserved2);
    xdrs.xdr_encode_short(wReserved1);
    xdrs.xdr_encode_short(wReserved2);
    // Each loop indexes 0 to 23, so both char arrays need at least 24 entries, or an
    // ArrayIndexOutOfBoundsException is thrown.
    for(int i=0;i<24;i++)
    xdrs.xdr_encode_char(acReserved1[i]);
    for(int i=0;i<24;i++)
    xdrs.xdr_encode_char(acReserved2[i]);
    status.xdr_encode(xdrs);}
 public void xdr_decode(XDRStream xdrs) throws RPCError
  {
     data=xdrs.xdr_decode_opaque(5000);
     iReserved1=xdrs.xdr_decode_int();
     iReserved2=xdrs.xdr_decode_int();
     wReserved1=xdrs.xdr_decode_short();
     wReserved2=xdrs.xdr_decode_short();
     // Decode allocates fresh arrays and a new Status instead of filling the existing ones.
     acReserved1=new char[24];
     for (int i=0;i<24;i++) { acReserved1[i]=xdrs.xdr_decode_char();}
     acReserved2=new char[24];
     for (int i=0;i<24;i++) { acReserved2[i]=xdrs.xdr_decode_char();}
     status=new Status();
     status.xdr_decode(xdrs);
   }
}
