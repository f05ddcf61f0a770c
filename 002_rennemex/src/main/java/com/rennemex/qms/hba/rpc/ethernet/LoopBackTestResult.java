/*
 * Moves a loopback test result through an XDR stream: an int status, 128 diagnostic chars, a
 * nested Status, 64 reserved chars and two reserved ints, written by xdr_encode and read back in
 * the same order by xdr_decode.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class LoopBackTestResult implements XDRType
{
  public int iLoopBackStatus;
  public char[] acDiagnosticResultData = new char[128];
  public Status status = new Status();
  public char[] acReserved = new char[64];
  public int iReserved1;
  public int iReserved2;

  public void xdr_encode(XDRStream xdrs)
  {
    xdrs.xdr_encode_int(this.iLoopBackStatus);
    // The diagnostic text is a fixed 128-char field, so shorter text must be padded in the array
    // and anything past index 127 is not sent.
    for (int i = 0; i < 128; i++)
      xdrs.xdr_encode_char(this.acDiagnosticResultData[i]);
    this.status.xdr_encode(xdrs);
    for (int i = 0; i < 64; i++)
      xdrs.xdr_encode_char(this.acReserved[i]);
    xdrs.xdr_encode_int(this.iReserved1);
    xdrs.xdr_encode_int(this.iReserved2);
  }

  public void xdr_decode(XDRStream xdrs)
    throws RPCError
  {
    this.iLoopBackStatus = xdrs.xdr_decode_int();
    this.acDiagnosticResultData = new char[128];
    for (int i = 0; i < 128; i++)
      this.acDiagnosticResultData[i] = xdrs.xdr_decode_char();
    this.status = new Status();
    this.status.xdr_decode(xdrs);
    this.acReserved = new char[64];
    for (int i = 0; i < 64; i++)
      this.acReserved[i] = xdrs.xdr_decode_char();
    this.iReserved1 = xdrs.xdr_decode_int();
    this.iReserved2 = xdrs.xdr_decode_int();
  }
}
