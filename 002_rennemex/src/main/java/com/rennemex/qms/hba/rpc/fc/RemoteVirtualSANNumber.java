/*
 * Holds a virtual SAN number with available and used SAN counts, a status int and reserved space.
 * xdr_encode writes them and xdr_decode reads them in one fixed order, with no optional parts.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RemoteVirtualSANNumber implements XDRType
{
  public int         iVirtualSAN;
  public int         iAvailableVSANs;
  public int         iUsedVSANs;
  public int         iStatus;
  public char[]      acReserved = new char[64];
  public int         iReserved;

  public void xdr_encode(XDRStream s)
  {
    s.xdr_encode_int(this.iVirtualSAN);
    s.xdr_encode_int(this.iAvailableVSANs);
    s.xdr_encode_int(this.iUsedVSANs);
    s.xdr_encode_int(this.iStatus);
    // Sends exactly 64 chars; acReserved needs at least 64 entries, or encoding throws
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < 64; i++) {
        s.xdr_encode_char(this.acReserved[i]);
    }
    s.xdr_encode_int(this.iReserved);
  }

  public void xdr_decode(XDRStream s) throws RPCError
  {
    this.iVirtualSAN = s.xdr_decode_int();
    this.iAvailableVSANs = s.xdr_decode_int();
    this.iUsedVSANs = s.xdr_decode_int();
    this.iStatus = s.xdr_decode_int();
    // Decoding replaces the array rather than filling the old one.
    this.acReserved = new char[64];
    for (int i = 0; i < 64; i++) {
        this.acReserved[i] = s.xdr_decode_char();
    }
    this.iReserved = s.xdr_decode_int();
  }
}
