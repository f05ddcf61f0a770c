/*
 * Frames a get-cache-pool-parameters message as a header, a status and a
 * qisa_cache_pool_params_info_t, each encoded and decoded through its own XDR methods in that
 * fixed order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_get_cache_pool_params_t implements XDRType
{
  public qisa_header_t 		hdr;
  public qisa_status_t 		status;
  public qisa_cache_pool_params_info_t  cache_pool_params_info;

  /**
   * Builds all three members, so a newly created instance can be encoded without a
   * NullPointerException.
   */
  public qisa_get_cache_pool_params_t()
  {
    hdr = new qisa_header_t();
    status = new qisa_status_t();
    cache_pool_params_info = new qisa_cache_pool_params_info_t();
  }

  public void xdr_encode(XDRStream xs)
  {
    ((XDRType)hdr).xdr_encode(xs);
    ((XDRType)status).xdr_encode(xs);
    ((XDRType)cache_pool_params_info).xdr_encode(xs);
  }

  public void xdr_decode(XDRStream xs) throws RPCError
  {
    hdr = new qisa_header_t();
    ((XDRType)hdr).xdr_decode(xs);
    status = new qisa_status_t();
    ((XDRType)status).xdr_decode(xs);
    cache_pool_params_info = new qisa_cache_pool_params_info_t();
    ((XDRType)cache_pool_params_info).xdr_decode(xs);
  }
}
