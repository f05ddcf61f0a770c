/*
 * Optional version info: a boolean flag is written first and the body only when the flag is true,
 * matching what decode expects.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Optional qisa_agent_version_info_t, encoded with a leading presence flag.
 * <P/>
 */
public class qisa_agent_version_info_t_ptr implements XDRType {
  public qisa_agent_version_info_t value;

  public void xdr_encode(XDRStream xdr) {
    xdr.xdr_encode_boolean(value!=null);
    if (value!=null) value.xdr_encode(xdr);
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    // Reset first so that a false flag gives null, not earlier data.
    value = null;
    if (xdr.xdr_decode_boolean()) {
      value = new qisa_agent_version_info_t();
      value.xdr_decode(xdr);
    }
  }
}
