/*
 * Serializes a chain of dump records through an XDR stream. Each record holds a type, a size, a
 * 64-char name, a 65536-byte data block, eight reserved 64-char arrays and eight reserved ints.
 * The next reference links records into a singly linked list. xdr_encode writes this list by
 * recursion, following each record with a flag saying whether another comes after. xdr_decode
 * reads the same order back and rebuilds the list node by node.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class MiniDumpData implements XDRType
{
  public int iType;
  public int iSize;
  public char[] acMiniDumpName;
  public byte[] data;
  public char[] acReserved;
  public char[] acReserved1;
  public char[] acReserved2;
  public char[] acReserved3;
  public char[] acReserved4;
  public char[] acReserved5;
  public char[] acReserved6;
  public char[] acReserved7;
  public int iReserved;
  public int iReserved1;
  public int iReserved2;
  public int iReserved3;
  public int iReserved4;
  public int iReserved5;
  public int iReserved6;
  public int iReserved7;
  public MiniDumpData next;

  /**
   * Every node allocates a 65536-byte buffer and nine 64-char arrays, so decoding a chain of N
   * records allocates at least N such buffers.
   */
  public MiniDumpData()
  {
    this.acMiniDumpName = new char[64];
    this.data = new byte[65536];
    this.acReserved = new char[64];
    this.acReserved1 = new char[64];
    this.acReserved2 = new char[64];
    this.acReserved3 = new char[64];
    this.acReserved4 = new char[64];
    this.acReserved5 = new char[64];
    this.acReserved6 = new char[64];
    this.acReserved7 = new char[64];
  }

  public void xdr_encode(XDRStream xdrs)
  {
    xdrs.xdr_encode_int(this.iType);
    xdrs.xdr_encode_int(this.iSize);
    for (int i = 0; i < 64; i++)
      xdrs.xdr_encode_char(this.acMiniDumpName[i]);
    // The whole 65536-byte buffer is sent as opaque data regardless of iSize, so iSize does not
    // limit what goes out.
    xdrs.xdr_encode_opaque(this.data, 65536);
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
    for (int i = 0; i < 64; i++)
      xdrs.xdr_encode_char(this.acReserved6[i]);
    for (int i = 0; i < 64; i++)
      xdrs.xdr_encode_char(this.acReserved7[i]);
    xdrs.xdr_encode_int(this.iReserved);
    xdrs.xdr_encode_int(this.iReserved1);
    xdrs.xdr_encode_int(this.iReserved2);
    xdrs.xdr_encode_int(this.iReserved3);
    xdrs.xdr_encode_int(this.iReserved4);
    xdrs.xdr_encode_int(this.iReserved5);
    xdrs.xdr_encode_int(this.iReserved6);
    xdrs.xdr_encode_int(this.iReserved7);
    // A two-node chain is written as node one's fields, true, node two's fields, false. Recursion
    // depth equals chain length, and the chain must end in null, since a cycle would recurse until
    // the stack overflows.
    xdrs.xdr_encode_boolean(this.next != null);
    if (this.next != null)
      this.next.xdr_encode(xdrs);
  }

  public void xdr_decode(XDRStream xdrs)
    throws RPCError
  {
    this.iType = xdrs.xdr_decode_int();
    this.iSize = xdrs.xdr_decode_int();
    this.acMiniDumpName = new char[64];
    for (int i = 0; i < 64; i++)
      this.acMiniDumpName[i] = xdrs.xdr_decode_char();
    // The buffer allocated by the constructor is replaced by the array xdr_decode_opaque returns.
    this.data = xdrs.xdr_decode_opaque(65536);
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
    this.acReserved6 = new char[64];
    for (int i = 0; i < 64; i++)
      this.acReserved6[i] = xdrs.xdr_decode_char();
    this.acReserved7 = new char[64];
    for (int i = 0; i < 64; i++)
      this.acReserved7[i] = xdrs.xdr_decode_char();
    this.iReserved = xdrs.xdr_decode_int();
    this.iReserved1 = xdrs.xdr_decode_int();
    this.iReserved2 = xdrs.xdr_decode_int();
    this.iReserved3 = xdrs.xdr_decode_int();
    this.iReserved4 = xdrs.xdr_decode_int();
    this.iReserved5 = xdrs.xdr_decode_int();
    this.iReserved6 = xdrs.xdr_decode_int();
    this.iReserved7 = xdrs.xdr_decode_int();
    // Cleared before the flag is read, so the last record ends with next null even if this object
    // was linked before.
    this.next = null;
    if (xdrs.xdr_decode_boolean())
    {
      this.next = new MiniDumpData();
      this.next.xdr_decode(xdrs);
    }
  }
}
