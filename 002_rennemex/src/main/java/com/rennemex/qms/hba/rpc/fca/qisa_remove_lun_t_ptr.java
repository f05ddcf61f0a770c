/*
 * Optional wrapper for qisa_remove_lun_t: a true flag precedes an encoded body, while a false flag
 * stands alone.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_remove_lun_t_ptr implements XDRType {
    public qisa_remove_lun_t value;

    public void xdr_encode(XDRStream x)
    {
        x.xdr_encode_boolean(value != null);
        if (value != null)
            value.xdr_encode(x);
    }

    public void xdr_decode(XDRStream x)
        throws RPCError
    {
        // A false flag leaves value null after decode.
        value = null;
        if (x.xdr_decode_boolean()) {
            value = new qisa_remove_lun_t();
            value.xdr_decode(x);
        }
    }
}
