/*
 * Optional wrapper for qisa_mirror_lun_req_t, sent as a presence flag followed by the struct only
 * when present.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_mirror_lun_req_t_ptr implements XDRType
{

  public qisa_mirror_lun_req_t value;
  
  public void xdr_encode(XDRStream xdrs)
  {
      xdrs.xdr_encode_boolean(this.value != null);
      if (this.value != null)
          this.value.xdr_encode(xdrs);
  }
  
  public void xdr_decode(XDRStream xdrs) throws RPCError 
  {
      // Cleared first so a false flag decodes as null.
      this.value = null;
      if (xdrs.xdr_decode_boolean()) {
          this.value = new qisa_mirror_lun_req_t();
          this.value.xdr_decode(xdrs);
      }
  }
  
}
