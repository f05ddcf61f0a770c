/*
 * Wraps an optional StatusEntry for XDR: a boolean presence flag goes first, and the entry follows
 * only when that flag is true.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class StatusList implements XDRType
{
public StatusEntry value;

  public void xdr_encode(XDRStream xdrs)
  {
  xdrs.xdr_encode_boolean(value!=null);
  if (value!=null) { value.xdr_encode(xdrs);}
}
  public void xdr_decode(XDRStream xdrs) throws RPCError
  {
  value=null;
  if (xdrs.xdr_decode_boolean())
  {
    value=new StatusEntry();
    value.xdr_decode(xdrs);
  }
}
}
