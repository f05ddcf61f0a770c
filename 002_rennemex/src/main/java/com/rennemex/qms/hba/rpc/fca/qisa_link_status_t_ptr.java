/*
 * Carries an optional qisa_link_status_t on the stream: a presence boolean first, then the full
 * message when it is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_link_status_t_ptr implements XDRType {
    public qisa_link_status_t value;

    public qisa_link_status_t_ptr ()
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
            // Starting from null ensures a false flag yields no value rather than one from an
            // earlier call.
            value = null;
            if (xdr.xdr_decode_boolean()) {
                value = new qisa_link_status_t ();
                value.xdr_decode(xdr);
      }
    }
}
