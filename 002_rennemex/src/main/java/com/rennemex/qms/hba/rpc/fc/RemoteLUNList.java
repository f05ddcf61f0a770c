/*
 * Wraps an optional LUNEntry for XDR transfer: a leading boolean says whether it is present, and
 * the entry itself is encoded or decoded only when that flag is true.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RemoteLUNList implements XDRType
{
  public LUNEntry value;

  public void xdr_encode(XDRStream s)
  {
    if (this.value != null) {
        s.xdr_encode_boolean(true);
        this.value.xdr_encode(s);
    } else {
        s.xdr_encode_boolean(false);
    }
  }

  public void xdr_decode(XDRStream s) throws RPCError
  {
    // Reset so that a false flag yields null rather than a previous value.
    this.value = null;
    if (s.xdr_decode_boolean()) {
        this.value = new LUNEntry();
        this.value.xdr_decode(s);
    }
  }
}
