/*
 * Carries an optional qisa_link_status_req_t on the stream as a presence boolean followed by the
 * request only when the boolean is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_link_status_req_t_ptr implements XDRType {
    public qisa_link_status_req_t value;

    public qisa_link_status_req_t_ptr ()
    {
    }

    public void xdr_encode(XDRStream xdr)
    {
        xdr.xdr_encode_boolean(value != null);
        if (value != null) {
            value.xdr_encode(xdr);
        }
    }

    public void xdr_decode(XDRStream xdr)
        throws RPCError
        {
        // Clearing value before reading the flag means a false flag gives null instead of a
        // leftover request.
        value = null;
        if (xdr.xdr_decode_boolean()) {
            value = new qisa_link_status_req_t ();
            value.xdr_decode(xdr);
      }
    }
}
