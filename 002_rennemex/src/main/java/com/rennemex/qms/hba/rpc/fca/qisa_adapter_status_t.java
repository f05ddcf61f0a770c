/*
 * Pairs a header with a status and encodes them in that order; decode replaces both fields with
 * new objects filled from the stream.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_adapter_status_t implements XDRType {
  public qisa_header_t hdr = new qisa_header_t();
  public qisa_status_t status = new qisa_status_t();

  public qisa_adapter_status_t () {
  }

  public void xdr_encode(XDRStream xdr) {
    hdr.xdr_encode(xdr);
    status.xdr_encode(xdr);
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    hdr = new qisa_header_t();
    hdr.xdr_decode(xdr);
    status = new qisa_status_t();
    status.xdr_decode(xdr);
  }
}
