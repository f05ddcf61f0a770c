/*
 * Optional beacon: a boolean flag is written first and the beacon only when the flag is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Optional qisa_beacon_t, encoded with a leading presence flag.
 * <P/>
 */
public class qisa_beacon_t_ptr implements XDRType {
  public qisa_beacon_t value;

  public void xdr_encode(XDRStream xdr) {
    xdr.xdr_encode_boolean(value!=null);
    if (value!=null) value.xdr_encode(xdr);
  }
  public void xdr_decode(XDRStream xdr) throws RPCError{
    // Cleared first so that a false flag leaves null rather than an earlier beacon.
    value = null;
    if (xdr.xdr_decode_boolean()) {
      value = new qisa_beacon_t();
      value.xdr_decode(xdr);
    }
  }
}
