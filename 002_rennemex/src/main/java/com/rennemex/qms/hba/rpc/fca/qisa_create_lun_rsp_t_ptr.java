/*
 * Wraps an optional qisa_create_lun_rsp_t as a boolean presence flag followed by the record
 * itself, which is present only when the flag is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_create_lun_rsp_t_ptr implements XDRType
{
    public qisa_create_lun_rsp_t value ;

    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_boolean(value != null);
        if (value != null)
            value.xdr_encode(xdrs);
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        // Reset first, so a false flag yields null rather than a response left from a previous
        // decode.
        value = null;
        if (xdrs.xdr_decode_boolean()) {
            value = new qisa_create_lun_rsp_t();
            value.xdr_decode(xdrs);
        }
    }
}
