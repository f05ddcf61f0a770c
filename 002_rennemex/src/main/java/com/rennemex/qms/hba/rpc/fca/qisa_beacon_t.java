/*
 * Carries a header, a status and a port id, encoded and decoded in that order; decode builds fresh
 * objects for all three fields.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_beacon_t implements XDRType {
  public qisa_header_t hdr = new qisa_header_t();
  public qisa_status_t status = new qisa_status_t();
  public qisa_port_id_t port_id = new qisa_port_id_t();

  public qisa_beacon_t () {
  }

  public void xdr_encode(XDRStream xdr) {
    hdr.xdr_encode(xdr);
    status.xdr_encode(xdr);
    // port_id is encoded directly, so it must not be null when encoding.
    port_id.xdr_encode(xdr);
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    hdr = new qisa_header_t();
    hdr.xdr_decode(xdr);
    status = new qisa_status_t();
    status.xdr_decode(xdr);
    port_id = new qisa_port_id_t();
    port_id.xdr_decode(xdr);
  }
}
