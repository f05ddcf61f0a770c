/*
 * Serializes a dump request through an XDR stream. It carries adapter, sequence number and size
 * ints, a nested Security value, a 64-char acGuid, six reserved 64-char arrays, eight reserved
 * ints and an optional MiniDumpData chain. xdr_encode and xdr_decode share one field order. The
 * chain is written and read by MiniDumpData's own methods after a presence flag.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class MiniDumpRequest implements XDRType
{
  public int iAdapter;
  public int iSequenceNumber;
  public int iSize;
  public Security security;
  public char[] acGuid;
  public char[] acReserved;
  public char[] acReserved1;
  public char[] acReserved2;
  public char[] acReserved3;
  public char[] acReserved4;
  public char[] acReserved5;
  public int iReserved;
  public int iReserved1;
  public int iReserved2;
  public int iReserved3;
  public int iReserved4;
  public int iReserved5;
  public int iReserved6;
  public int iReserved7;
  /**
   * The field shares its name with its type: in new MiniDumpData() Java resolves the name to the
   * class, while this.MiniDumpData means the field.
   */
  public MiniDumpData MiniDumpData;

  /**
   * Allocates the Security value and the seven char arrays that xdr_encode writes unconditionally.
   * MiniDumpData stays null, so a default request sends only a false flag in its place.
   */
  public MiniDumpRequest()
  {
    this.security = new Security();
    this.acGuid = new char[64];
    this.acReserved = new char[64];
    this.acReserved1 = new char[64];
    this.acReserved2 = new char[64];
    this.acReserved3 = new char[64];
    this.acReserved4 = new char[64];
    this.acReserved5 = new char[64];
  }

  public void xdr_encode(XDRStream xdrs)
  {
    xdrs.xdr_encode_int(this.iAdapter);
    xdrs.xdr_encode_int(this.iSequenceNumber);
    xdrs.xdr_encode_int(this.iSize);
    this.security.xdr_encode(xdrs);
    for (int i = 0; i < 64; i++)
      xdrs.xdr_encode_char(this.acGuid[i]);
    for (int i = 0; i < 64; i++)
      xdrs.xdr_encode_char(this.acReserved[i]);
    for (int i = 0; i < 64; i++)
      xdrs.xdr_encode_char(this.acReserved1[i]);
    for (int i = 0; i < 64; i++)
      xdrs.xdr_encode_char(this.acReserved2[i]);
    for (int i = 0; i < 64; i++)
      xdrs.xdr_encode_char(this.acReserved3[i]);
    for (int i = 0; i < 64; i++)
      xdrs.xdr_encode_char(this.acReserved4[i]);
    for (int i = 0; i < 64; i++)
      xdrs.xdr_encode_char(this.acReserved5[i]);
    xdrs.xdr_encode_int(this.iReserved);
    xdrs.xdr_encode_int(this.iReserved1);
    xdrs.xdr_encode_int(this.iReserved2);
    xdrs.xdr_encode_int(this.iReserved3);
    xdrs.xdr_encode_int(this.iReserved4);
    xdrs.xdr_encode_int(this.iReserved5);
    xdrs.xdr_encode_int(this.iReserved6);
    xdrs.xdr_encode_int(this.iReserved7);
    // With a chain attached, every node is encoded after this flag, each bringing its 65536-byte
    // buffer, so message size grows with chain length.
    xdrs.xdr_encode_boolean(this.MiniDumpData != null);
    if (this.MiniDumpData != null)
      this.MiniDumpData.xdr_encode(xdrs);
  }

  /**
   * Rebuilds every field with fresh objects and arrays. If a read throws RPCError, earlier fields
   * already hold new values while later ones keep their old ones.
   */
  public void xdr_decode(XDRStream xdrs)
    throws RPCError
  {
    this.iAdapter = xdrs.xdr_decode_int();
    this.iSequenceNumber = xdrs.xdr_decode_int();
    this.iSize = xdrs.xdr_decode_int();
    this.security = new Security();
    this.security.xdr_decode(xdrs);
    this.acGuid = new char[64];
    for (int i = 0; i < 64; i++)
      this.acGuid[i] = xdrs.xdr_decode_char();
    this.acReserved = new char[64];
    for (int i = 0; i < 64; i++)
      this.acReserved[i] = xdrs.xdr_decode_char();
    this.acReserved1 = new char[64];
    for (int i = 0; i < 64; i++)
      this.acReserved1[i] = xdrs.xdr_decode_char();
    this.acReserved2 = new char[64];
    for (int i = 0; i < 64; i++)
      this.acReserved2[i] = xdrs.xdr_decode_char();
    this.acReserved3 = new char[64];
    for (int i = 0; i < 64; i++)
      this.acReserved3[i] = xdrs.xdr_decode_char();
    this.acReserved4 = new char[64];
    for (int i = 0; i < 64; i++)
      this.acReserved4[i] = xdrs.xdr_decode_char();
    this.acReserved5 = new char[64];
    for (int i = 0; i < 64; i++)
      this.acReserved5[i] = xdrs.xdr_decode_char();
    this.iReserved = xdrs.xdr_decode_int();
    this.iReserved1 = xdrs.xdr_decode_int();
    this.iReserved2 = xdrs.xdr_decode_int();
    this.iReserved3 = xdrs.xdr_decode_int();
    this.iReserved4 = xdrs.xdr_decode_int();
    this.iReserved5 = xdrs.xdr_decode_int();
    this.iReserved6 = xdrs.xdr_decode_int();
    this.iReserved7 = xdrs.xdr_decode_int();
    this.MiniDumpData = null;
    if (xdrs.xdr_decode_boolean())
    {
      this.MiniDumpData = new MiniDumpData();
      this.MiniDumpData.xdr_decode(xdrs);
    }
  }
}
