/*
 * Wraps an optional PortParameters for XDR transfer: encoding writes a presence flag and then the
 * value only when non-null, and decoding reads the flag before building a value.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PPortParameters implements XDRType {
  public PortParameters value;

  public PPortParameters() {
  }

  public void xdr_encode(XDRStream xdrs) {
    xdrs.xdr_encode_boolean((value != null));
    if (value != null) value.xdr_encode(xdrs);
  }
  public void xdr_decode(XDRStream xdrs) throws RPCError {
    // Cleared first so that a false flag leaves null rather than an object kept from an earlier
    // decode.
    value = null;
    if (xdrs.xdr_decode_boolean()) {
      value = new PortParameters();
      value.xdr_decode(xdrs);
    }
  }
}

// End of PPortParameters.java
