/*
 * Packs an adapter number, virtual SAN, virtual port, a nested Security block, a status int and
 * reserved space into one XDR record. xdr_encode writes the fields in declaration order and
 * xdr_decode reads them back in that same order, so the two methods must always change together.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RemoteHBAVSANVPort implements XDRType
{
  public int         iAdapterNumber;
  public int         iVirtualSAN;
  public int         iVirtualPort;
  /**
   * Must be non-null when encoding, because its own xdr_encode is called directly; decoding
   * replaces it with a new instance before reading.
   */
  public Security    security = new Security();
  public int         iStatus;
  public char[]      acReserved = new char[64];
  public int         iReserved;

  public void xdr_encode(XDRStream s)
  {
    s.xdr_encode_int(this.iAdapterNumber);
    s.xdr_encode_int(this.iVirtualSAN);
    s.xdr_encode_int(this.iVirtualPort);
    this.security.xdr_encode(s);
    s.xdr_encode_int(this.iStatus);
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
    this.security = new Security();
    this.security.xdr_decode(s);
    this.iStatus = s.xdr_decode_int();
    this.acReserved = new char[64];
    for (int i = 0; i < 64; i++) {
        this.acReserved[i] = s.xdr_decode_char();
    }
    this.iReserved = s.xdr_decode_int();
  }
}
