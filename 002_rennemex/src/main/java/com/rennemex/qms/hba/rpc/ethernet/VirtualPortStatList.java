/*
 * Heads an optional VirtualPortStatEntry chain: a presence flag comes before the first node, which
 * then carries every following node through its own next links.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class VirtualPortStatList implements XDRType
{
public VirtualPortStatEntry value;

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
    value=new VirtualPortStatEntry();
    value.xdr_decode(xdrs);
  }
}
}
