package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Sends an optional SequenceNumbers record over XDR: first a flag telling whether it exists, then
 * the record itself only when the field is non-null.
 */
public class PSequenceNumbers implements XDRType {
  public SequenceNumbers value;

  public PSequenceNumbers() {
  }

  public void xdr_encode(XDRStream xdrs) {
    xdrs.xdr_encode_boolean((value != null));
    if (value != null) value.xdr_encode(xdrs);
  }
  public void xdr_decode(XDRStream xdrs) throws RPCError {
    value = null;
    if (xdrs.xdr_decode_boolean()) {
      value = new SequenceNumbers();
      value.xdr_decode(xdrs);
    }
  }
}

// End of PSequenceNumbers.java
