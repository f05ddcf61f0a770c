/*
 * Moves a log read over RPC through an XDR stream, with xdr_encode and xdr_decode sharing one
 * field order: two ints, a fixed block of 3000 ints, a nested Status, 64 reserved chars, then
 * three ints.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class LogData implements XDRType
{
  public int iLogSize;
  public int iLogType;
  public int[] data;
  public Status status;
  public char[] acReserved;
  public int iReserved;
  public int iReserved2;
  public int iReserved3;

  public LogData()
  {
    this.data = new int[3000];
    this.status = new Status();
    this.acReserved = new char[64];
  }

  public void xdr_encode(XDRStream xdrs)
  {
    xdrs.xdr_encode_int(this.iLogSize);
    xdrs.xdr_encode_int(this.iLogType);
    // All 3000 entries are written regardless of iLogSize, so the record's wire size never
    // changes; the data array must have at least 3000 elements.
    for (int i = 0; i < 3000; i++)
      xdrs.xdr_encode_int(this.data[i]);
    this.status.xdr_encode(xdrs);
    for (int i = 0; i < 64; i++)
      xdrs.xdr_encode_char(this.acReserved[i]);
    xdrs.xdr_encode_int(this.iReserved);
    xdrs.xdr_encode_int(this.iReserved2);
    xdrs.xdr_encode_int(this.iReserved3);
  }

  public void xdr_decode(XDRStream xdrs)
    throws RPCError
  {
    this.iLogSize = xdrs.xdr_decode_int();
    this.iLogType = xdrs.xdr_decode_int();
    this.data = new int[3000];
    for (int i = 0; i < 3000; i++)
      this.data[i] = xdrs.xdr_decode_int();
    this.status = new Status();
    this.status.xdr_decode(xdrs);
    this.acReserved = new char[64];
    for (int i = 0; i < 64; i++)
      this.acReserved[i] = xdrs.xdr_decode_char();
    this.iReserved = xdrs.xdr_decode_int();
    this.iReserved2 = xdrs.xdr_decode_int();
    this.iReserved3 = xdrs.xdr_decode_int();
  }
}
