/*
 * Encodes an optional qisa_reset_adapter_t as a presence flag, followed by the record when value
 * is non-null.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_reset_adapter_t_ptr implements XDRType {
    public qisa_reset_adapter_t value;

    public void xdr_encode(XDRStream x)
    {
        x.xdr_encode_boolean(value != null);
        if (value != null)
            value.xdr_encode(x);
    }

    public void xdr_decode(XDRStream x)
        throws RPCError
    {
        // Clearing first keeps a false flag from leaving an old record in value.
        value = null;
        if (x.xdr_decode_boolean()) {
            value = new qisa_reset_adapter_t();
            value.xdr_decode(x);
        }
    }
}
