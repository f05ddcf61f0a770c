/*
 * Lets an absent list travel over XDR: true plus the list, or false alone, with decode mirroring
 * the same rule.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Optional qisa_adapter_id_list_t, encoded with a leading presence flag.
 * <P/>
 */
public class qisa_adapter_id_list_t_ptr implements XDRType {
  public qisa_adapter_id_list_t value;

  public void xdr_encode(XDRStream xdr) {
    xdr.xdr_encode_boolean(value!=null);
    if (value!=null) value.xdr_encode(xdr);
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    // Cleared first so a false flag yields null rather than leaving an earlier list in place.
    value = null;
    if (xdr.xdr_decode_boolean()) {
      value = new qisa_adapter_id_list_t();
      value.xdr_decode(xdr);
    }
  }
}
