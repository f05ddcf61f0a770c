/*
 * Wraps one qisa_manage_lun_cache_t as an optional value: a presence flag goes first, and the
 * struct follows only when the flag is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_manage_lun_cache_t_ptr implements XDRType
{

  public qisa_manage_lun_cache_t value;
  
  public void xdr_encode(XDRStream xdrs)
  {
      xdrs.xdr_encode_boolean(this.value != null);
      if (this.value != null)
          this.value.xdr_encode(xdrs);
  }
  
  public void xdr_decode(XDRStream xdrs) throws RPCError 
  {
      // Clearing first means a false flag leaves null rather than an earlier value.
      this.value = null;
      if (xdrs.xdr_decode_boolean()) {
          this.value = new qisa_manage_lun_cache_t();
          this.value.xdr_decode(xdrs);
      }
  }
  
}
