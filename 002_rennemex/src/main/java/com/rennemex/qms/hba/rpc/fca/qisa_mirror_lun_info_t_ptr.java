/*
 * Optional wrapper for qisa_mirror_lun_info_t: a boolean says whether a struct follows, and
 * decoding builds one only when it does.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_mirror_lun_info_t_ptr implements XDRType
{

  public qisa_mirror_lun_info_t value;
  
  public void xdr_encode(XDRStream xdrs)
  {
      xdrs.xdr_encode_boolean(this.value != null);
      if (this.value != null)
          this.value.xdr_encode(xdrs);
  }
  
  public void xdr_decode(XDRStream xdrs) throws RPCError 
  {
      // Without this reset, a false flag would keep any earlier value.
      this.value = null;
      if (xdrs.xdr_decode_boolean()) {
          this.value = new qisa_mirror_lun_info_t();
          this.value.xdr_decode(xdrs);
      }
  }
  
}
