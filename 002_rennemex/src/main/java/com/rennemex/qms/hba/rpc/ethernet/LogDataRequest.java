/*
 * Carries the adapter number and log type of a log request through an XDR stream, with xdr_decode
 * reading fields in the order xdr_encode writes them.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class LogDataRequest implements XDRType
{
  public int iAdapterNumber;
  public int iLogType;
  public char[] acReserved = new char[64];
  public int iReserved;
  public int iReserved2;
  public int iReserved3;

  public void xdr_encode(XDRStream xdrs)
  {
    xdrs.xdr_encode_int(this.iAdapterNumber);
    xdrs.xdr_encode_int(this.iLogType);
    // Always 64 chars go out; the initializer gives a 64-element array, so a default object sends
    // 64 NUL characters.
    for (int i = 0; i < 64; i++)
      xdrs.xdr_encode_char(this.acReserved[i]);
    xdrs.xdr_encode_int(this.iReserved);
    xdrs.xdr_encode_int(this.iReserved2);
    xdrs.xdr_encode_int(this.iReserved3);
  }

  public void xdr_decode(XDRStream xdrs)
    throws RPCError
  {
    this.iAdapterNumber = xdrs.xdr_decode_int();
    this.iLogType = xdrs.xdr_decode_int();
    this.acReserved = new char[64];
    for (int i = 0; i < 64; i++)
      this.acReserved[i] = xdrs.xdr_decode_char();
    this.iReserved = xdrs.xdr_decode_int();
    this.iReserved2 = xdrs.xdr_decode_int();
    this.iReserved3 = xdrs.xdr_decode_int();
  }
}
