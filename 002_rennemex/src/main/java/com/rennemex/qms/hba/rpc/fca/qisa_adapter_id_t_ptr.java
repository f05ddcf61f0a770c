/*
 * Wraps an optional adapter id: a true flag is followed by the id, while a false flag alone stands
 * for null.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Optional qisa_adapter_id_t, encoded with a leading presence flag.
 * <P/>
 */
public class qisa_adapter_id_t_ptr implements XDRType {
  public qisa_adapter_id_t value;

  public void xdr_encode(XDRStream xdr) {
    xdr.xdr_encode_boolean(value!=null);
    if (value!=null) value.xdr_encode(xdr);
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    // Reset first so that a false flag leaves null instead of a stale id.
    value = null;
    if (xdr.xdr_decode_boolean()) {
      value = new qisa_adapter_id_t();
      value.xdr_decode(xdr);
    }
  }
}
