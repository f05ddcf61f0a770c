/*
 * Holds a virtual port number with available and used port counts, a status int and reserved
 * space. xdr_encode serializes them and xdr_decode rebuilds them in the same fixed order, with no
 * optional parts, so every record is the same sequence of items.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RemoteHBAVirtualPortNumber implements XDRType
{
  public int         iVirtualPort;
  public int         iAvailableVPorts;
  public int         iUsedVPorts;
  public int         iStatus;
  public char[]      acReserved = new char[64];
  public int         iReserved;

  public void xdr_encode(XDRStream s)
  {
    s.xdr_encode_int(this.iVirtualPort);
    s.xdr_encode_int(this.iAvailableVPorts);
    s.xdr_encode_int(this.iUsedVPorts);
    s.xdr_encode_int(this.iStatus);
    // Exactly 64 chars go out; acReserved must hold at least 64 entries or encoding throws
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < 64; i++) {
        s.xdr_encode_char(this.acReserved[i]);
    }
    s.xdr_encode_int(this.iReserved);
  }

  public void xdr_decode(XDRStream s) throws RPCError
  {
    this.iVirtualPort = s.xdr_decode_int();
    this.iAvailableVPorts = s.xdr_decode_int();
    this.iUsedVPorts = s.xdr_decode_int();
    this.iStatus = s.xdr_decode_int();
    this.acReserved = new char[64];
    for (int i = 0; i < 64; i++) {
        this.acReserved[i] = s.xdr_decode_char();
    }
    this.iReserved = s.xdr_decode_int();
  }
}
