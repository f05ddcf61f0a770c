/*
 * Wraps an optional qisa_register_client_info_t: encoding writes a presence flag, then the body
 * only when value is non-null.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_register_client_info_t_ptr implements XDRType {
    public qisa_register_client_info_t value;

    public void xdr_encode(XDRStream x)
    {
        x.xdr_encode_boolean(value != null);
        if (value != null)
            value.xdr_encode(x);
    }

    public void xdr_decode(XDRStream x)
        throws RPCError
    {
        // Reset first so a false flag leaves value null instead of an object from an earlier
        // decode.
        value = null;
        if (x.xdr_decode_boolean()) {
            value = new qisa_register_client_info_t();
            value.xdr_decode(x);
        }
    }
}
