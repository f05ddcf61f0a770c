/*
 * Bundles a header, a status and an initiator id into one XDR body, encoded and decoded strictly
 * in that order. The constructor fills all three members so an untouched instance can be encoded;
 * a null member makes xdr_encode throw NullPointerException.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_initiator_id_input_t implements XDRType {
  public qisa_header_t hdr;
  public qisa_status_t status;
  public qisa_initiator_id_t initiator_id;

  public qisa_initiator_id_input_t() {
    hdr = new qisa_header_t();
    status = new qisa_status_t();
    initiator_id = new qisa_initiator_id_t();
  }

  public void xdr_encode(XDRStream xdrs) {
    hdr.xdr_encode(xdrs);
    status.xdr_encode(xdrs);
    initiator_id.xdr_encode(xdrs);
  }

  public void xdr_decode(XDRStream xdrs) throws RPCError {
    hdr = new qisa_header_t();
    hdr.xdr_decode(xdrs);
    status = new qisa_status_t();
    status.xdr_decode(xdrs);
    initiator_id = new qisa_initiator_id_t();
    initiator_id.xdr_decode(xdrs);
  }
}
