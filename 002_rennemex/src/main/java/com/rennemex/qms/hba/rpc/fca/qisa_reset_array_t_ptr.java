/*
 * Optional wrapper for qisa_reset_array_t: a boolean flag, then the body only when value is
 * present.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_reset_array_t_ptr implements XDRType {
    public qisa_reset_array_t value;

    public void xdr_encode(XDRStream x)
    {
        x.xdr_encode_boolean(value != null);
        if (value != null)
            value.xdr_encode(x);
    }

    public void xdr_decode(XDRStream x)
        throws RPCError
    {
        // Reset so a false flag leaves null behind.
        value = null;
        if (x.xdr_decode_boolean()) {
            value = new qisa_reset_array_t();
            value.xdr_decode(x);
        }
    }
}
