package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * qisa_get_adptr_ids_t "*"
 *
 * Use this type for defining a struct pointer member in, say struct bar.  Then
 * you don't need a special case for such a pointer in a generated program.
 *
 */
public class qisa_get_adptr_ids_t_ptr implements XDRType
{
  public qisa_get_adptr_ids_t value;

  public void xdr_encode(XDRStream xs)
  {
    // A null value sends only a false flag; otherwise a true flag precedes the struct body.
    xs.xdr_encode_boolean(value != null);
    if(value != null)
    {
      ((XDRType)value).xdr_encode(xs);
    }
  }

  public void xdr_decode(XDRStream xs) throws RPCError
  {
    // Reset first so a false flag yields null, not a stale value.
    value = null;
    if(xs.xdr_decode_boolean())
    {
      value = new qisa_get_adptr_ids_t();
      ((XDRType)value).xdr_decode(xs);
    }
  }
}
