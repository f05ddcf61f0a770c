package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Carries an optional SriovInfoResponse as a presence flag followed by the response when present;
 * decode clears the field first, so an absent response comes back as null.
 */
public class PSriovInfoResponse implements XDRType {
  public SriovInfoResponse value;

  public PSriovInfoResponse() {
  }

  public void xdr_encode(XDRStream xdrs) {
    xdrs.xdr_encode_boolean((value != null));
    if (value != null) value.xdr_encode(xdrs);
  }
  public void xdr_decode(XDRStream xdrs) throws RPCError {
    value = null;
    if (xdrs.xdr_decode_boolean()) {
      value = new SriovInfoResponse();
      value.xdr_decode(xdrs);
    }
  }
}

// End of PSriovInfoResponse.java
