/*
 * Carries an optional qisa_manage_mirror_lun_t: a boolean presence flag, then the struct only when
 * it is non-null.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_manage_mirror_lun_t_ptr implements XDRType
{

  public qisa_manage_mirror_lun_t value;
  
  public void xdr_encode(XDRStream xdrs)
  {
      xdrs.xdr_encode_boolean(this.value != null);
      if (this.value != null)
          this.value.xdr_encode(xdrs);
  }
  
  public void xdr_decode(XDRStream xdrs) throws RPCError 
  {
      // Resetting to null makes a false flag yield no value instead of a stale one.
      this.value = null;
      if (xdrs.xdr_decode_boolean()) {
          this.value = new qisa_manage_mirror_lun_t();
          this.value.xdr_decode(xdrs);
      }
  }
  
}
