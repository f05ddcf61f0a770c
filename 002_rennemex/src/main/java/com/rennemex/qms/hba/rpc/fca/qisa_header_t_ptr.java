/*
 * Wraps a qisa_header_t as an XDR optional value: a boolean presence flag, then the header body
 * only when the flag is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_header_t_ptr implements XDRType {
  public qisa_header_t value;

  public void xdr_encode(XDRStream xdrs) {
    boolean present = (value != null);
    xdrs.xdr_encode_boolean(present);
    if (present) {
      value.xdr_encode(xdrs);
    }
  }

  public void xdr_decode(XDRStream xdrs) throws RPCError {
    // Cleared first so a false flag yields null instead of keeping a previously decoded header.
    value = null;
    boolean present = xdrs.xdr_decode_boolean();
    if (present) {
      value = new qisa_header_t();
      value.xdr_decode(xdrs);
    }
  }

}
