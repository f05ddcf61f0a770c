/*
 * Wraps a flush-LUN-cache message as a header, a status and a qisa_flush_lun_cache_req_t, each
 * written and read through its own XDR methods in that order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_flush_lun_cache_t implements XDRType
{
  public qisa_header_t hdr;
  public qisa_status_t status;
  public qisa_flush_lun_cache_req_t flush_lun_cache_req;

  /**
   * Creates all three parts, so encoding a fresh instance does not throw NullPointerException on a
   * missing member.
   */
  public qisa_flush_lun_cache_t()
  {
    hdr = new qisa_header_t();
    status = new qisa_status_t();
    flush_lun_cache_req = new qisa_flush_lun_cache_req_t();
  }

  public void xdr_encode(XDRStream xs)
  {
    ((XDRType)hdr).xdr_encode(xs);
    ((XDRType)status).xdr_encode(xs);
    ((XDRType)flush_lun_cache_req).xdr_encode(xs);
  }

  public void xdr_decode(XDRStream xs) throws RPCError
  {
    hdr = new qisa_header_t();
    ((XDRType)hdr).xdr_decode(xs);

    status = new qisa_status_t();
    ((XDRType)status).xdr_decode(xs);

    flush_lun_cache_req = new qisa_flush_lun_cache_req_t();
    ((XDRType)flush_lun_cache_req).xdr_decode(xs);
   }
}
