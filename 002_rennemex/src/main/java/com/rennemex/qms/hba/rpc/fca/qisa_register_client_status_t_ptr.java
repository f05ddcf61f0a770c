/*
 * Sends or receives an optional qisa_register_client_status_t as a boolean presence flag, followed
 * by the body when present.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_register_client_status_t_ptr implements XDRType {
    public qisa_register_client_status_t value;

    public void xdr_encode(XDRStream x)
    {
        x.xdr_encode_boolean(value != null);
        // With null, only the false flag is written and no body bytes follow.
        if (value != null)
            value.xdr_encode(x);
    }

    public void xdr_decode(XDRStream x)
        throws RPCError
    {
        value = null;
        if (x.xdr_decode_boolean()) {
            value = new qisa_register_client_status_t();
            value.xdr_decode(x);
        }
    }
}
