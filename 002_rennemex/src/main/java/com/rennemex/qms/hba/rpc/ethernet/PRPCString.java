/*
 * Sends an RPCString that may be absent: a boolean presence flag goes first, and the string
 * follows on the wire only when the field is non-null.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PRPCString implements XDRType {
  public RPCString value;

  public PRPCString() {
  }

  public void xdr_encode(XDRStream xdrs) {
    xdrs.xdr_encode_boolean((value != null));
    if (value != null) value.xdr_encode(xdrs);
  }
  public void xdr_decode(XDRStream xdrs) throws RPCError {
    value = null;
    if (xdrs.xdr_decode_boolean()) {
      value = new RPCString();
      value.xdr_decode(xdrs);
    }
  }
}

// End of PRPCString.java
