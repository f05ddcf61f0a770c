/*
 * Wraps an optional LinkStatusEntry for XDR transfer: a leading boolean marks its presence, and
 * the entry is encoded or decoded only when that flag is true.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RemoteLinkStatusList implements XDRType
{
  public LinkStatusEntry  value;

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
    // Reset so that a false flag leaves null instead of an earlier entry.
    this.value = null;
    if (s.xdr_decode_boolean()) {
        this.value = new LinkStatusEntry();
        this.value.xdr_decode(s);
    }
  }
}
