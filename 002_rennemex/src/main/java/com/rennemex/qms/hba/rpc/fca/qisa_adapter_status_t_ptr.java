/*
 * Optional adapter status: the boolean written first decides whether a status body follows, and
 * decode reads it back the same way.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Optional qisa_adapter_status_t, encoded with a leading presence flag.
 * <P/>
 */
public class qisa_adapter_status_t_ptr implements XDRType {
  public qisa_adapter_status_t value;

  public void xdr_encode(XDRStream xdr) {
    xdr.xdr_encode_boolean(value!=null);
    if (value!=null) value.xdr_encode(xdr);
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    // Reset first so that a false flag yields null instead of keeping an earlier status.
    value = null;
    if (xdr.xdr_decode_boolean()) {
      value = new qisa_adapter_status_t();
      value.xdr_decode(xdr);
    }
  }
}
