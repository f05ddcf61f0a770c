/*
 * Handles a possibly absent qisa_reset_diag_stat_t: a presence flag is written first, and the body
 * follows only when value is non-null.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_reset_diag_stat_t_ptr implements XDRType {
    public qisa_reset_diag_stat_t value;

    public void xdr_encode(XDRStream x)
    {
        x.xdr_encode_boolean(value != null);
        if (value != null)
            value.xdr_encode(x);
    }

    public void xdr_decode(XDRStream x)
        throws RPCError
    {
        // Cleared so a false flag yields null.
        value = null;
        if (x.xdr_decode_boolean()) {
            value = new qisa_reset_diag_stat_t();
            value.xdr_decode(x);
        }
    }
}
