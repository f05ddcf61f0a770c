/*
 * Wraps a chain of RemoteVirtualSANInfo entries together with a Status block and reserved space.
 * Unlike the entry types, the optional head comes first: a presence flag and, if true, the whole
 * chain. Only then come Status, 64 reserved chars and the trailing int, so a reader must consume
 * the entire chain before it reaches Status.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RemoteVSANInfoList implements XDRType
{
  public RemoteVirtualSANInfo pNextEntry;
  public Status               status = new Status();
  public char[]               acReserved = new char[64];
  public int                  iReserved;

  public void xdr_encode(XDRStream s)
  {
    if (this.pNextEntry != null) {
        s.xdr_encode_boolean(true);
        this.pNextEntry.xdr_encode(s);
    } else {
        s.xdr_encode_boolean(false);
    }
    this.status.xdr_encode(s);
    for (int i = 0; i < 64; i++) {
        s.xdr_encode_char(this.acReserved[i]);
    }
    s.xdr_encode_int(this.iReserved);
  }

  public void xdr_decode(XDRStream s) throws RPCError
  {
    this.pNextEntry = null;
    if (s.xdr_decode_boolean()) {
        this.pNextEntry = new RemoteVirtualSANInfo();
        this.pNextEntry.xdr_decode(s);
    }
    this.status = new Status();
    this.status.xdr_decode(s);
    this.acReserved = new char[64];
    for (int i = 0; i < 64; i++) {
        this.acReserved[i] = s.xdr_decode_char();
    }
    this.iReserved = s.xdr_decode_int();
  }
}
