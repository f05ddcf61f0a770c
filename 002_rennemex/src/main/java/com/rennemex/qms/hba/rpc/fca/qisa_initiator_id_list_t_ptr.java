/*
 * Carries an optional qisa_initiator_id_list_t over XDR as a presence boolean followed, only when
 * true, by the full list body.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_initiator_id_list_t_ptr implements XDRType {
  public qisa_initiator_id_list_t value;

  public void xdr_encode(XDRStream xdrs) {
    boolean present = (value != null);
    xdrs.xdr_encode_boolean(present);
    if (present) {
      value.xdr_encode(xdrs);
    }
  }

  public void xdr_decode(XDRStream xdrs) throws RPCError {
    // Reset first so a false flag leaves null; if the body decode throws, value keeps the partly
    // decoded list.
    value = null;
    boolean present = xdrs.xdr_decode_boolean();
    if (present) {
      value = new qisa_initiator_id_list_t();
      value.xdr_decode(xdrs);
    }
  }

}
