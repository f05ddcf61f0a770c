/*
 * Pairs a header with a status and encodes or decodes both in that order, delegating each to its
 * own XDR methods; decode replaces both with new objects.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_fru_t implements XDRType
{
  public qisa_header_t hdr;
  public qisa_status_t   status;

  public qisa_fru_t()
  {
    hdr = new qisa_header_t();
    status = new qisa_status_t();
  }

  public void xdr_encode(XDRStream xs)
  {
    ((XDRType)hdr).xdr_encode(xs);
    ((XDRType)status).xdr_encode(xs);
  }

  public void xdr_decode(XDRStream xs) throws RPCError
  {
    hdr = new qisa_header_t();
    ((XDRType)hdr).xdr_decode(xs);
    status = new qisa_status_t();
    ((XDRType)status).xdr_decode(xs);
  }
}
