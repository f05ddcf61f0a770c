/*
 * Holds the same record as RemoteHBAVSANVPort without the Security block: four ints, 64 reserved
 * chars and a trailing int, written by xdr_encode and read by xdr_decode in that exact order.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RemoteHBAVSANVPortNumber implements XDRType
{
  public int         iAdapterNumber;
  public int         iVirtualSAN;
  public int         iVirtualPort;
  public int         iStatus;
  public char[]      acReserved = new char[64];
  public int         iReserved;

  public void xdr_encode(XDRStream s)
  {
    s.xdr_encode_int(this.iAdapterNumber);
    s.xdr_encode_int(this.iVirtualSAN);
    s.xdr_encode_int(this.iVirtualPort);
    s.xdr_encode_int(this.iStatus);
    // Exactly 64 chars are sent whatever the content; an acReserved shorter than 64 throws
    // ArrayIndexOutOfBoundsException, and entries past 64 are not sent.
    for (int i = 0; i < 64; i++) {
        s.xdr_encode_char(this.acReserved[i]);
    }
    s.xdr_encode_int(this.iReserved);
  }

  public void xdr_decode(XDRStream s) throws RPCError
  {
    this.iAdapterNumber = s.xdr_decode_int();
    this.iVirtualSAN = s.xdr_decode_int();
    this.iVirtualPort = s.xdr_decode_int();
    this.iStatus = s.xdr_decode_int();
    // A fresh array is allocated, so decoding does not write into an array the caller may still
    // hold.
    this.acReserved = new char[64];
    for (int i = 0; i < 64; i++) {
        this.acReserved[i] = s.xdr_decode_char();
    }
    this.iReserved = s.xdr_decode_int();
  }
}
