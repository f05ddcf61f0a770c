/*
 * Optional wrapper for qisa_memory_info_t: a presence flag precedes the struct, which is encoded
 * only when non-null.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_memory_info_t_ptr implements XDRType
{

  public qisa_memory_info_t value;
  
  public void xdr_encode(XDRStream xdrs)
  {
      xdrs.xdr_encode_boolean(this.value != null);
      if (this.value != null)
          this.value.xdr_encode(xdrs);
  }
  
  public void xdr_decode(XDRStream xdrs) throws RPCError 
  {
      // Reset to null so an absent value decodes as null.
      this.value = null;
      if (xdrs.xdr_decode_boolean()) {
          this.value = new qisa_memory_info_t();
          this.value.xdr_decode(xdrs);
      }
  }
  
}
