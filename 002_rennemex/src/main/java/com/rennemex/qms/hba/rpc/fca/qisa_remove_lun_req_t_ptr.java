/*
 * Encodes an optional qisa_remove_lun_req_t in XDR optional-data form: a boolean flag, then the
 * request body only if the flag is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_remove_lun_req_t_ptr implements XDRType {
    public qisa_remove_lun_req_t value;

    public void xdr_encode(XDRStream x)
    {
        x.xdr_encode_boolean(value != null);
        if (value != null)
            value.xdr_encode(x);
    }

    public void xdr_decode(XDRStream x)
        throws RPCError
    {
        // Cleared so an absent body yields null.
        value = null;
        if (x.xdr_decode_boolean()) {
            value = new qisa_remove_lun_req_t();
            value.xdr_decode(x);
        }
    }
}
