/*
 * Makes a LUN info record optional on the stream. A boolean flag precedes it, and a false flag
 * decodes to a null value.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_lun_info_t_ptr implements XDRType
{
    public qisa_lun_info_t value;

    @Override
    public void xdr_encode (XDRStream xdrs)
    {
        xdrs.xdr_encode_boolean(value != null);
        if (value != null)
            value.xdr_encode(xdrs);
    }

    @Override
    public void xdr_decode (XDRStream xdrs) throws RPCError
    {
        value = null;
        if (xdrs.xdr_decode_boolean()) {
            value = new qisa_lun_info_t();
            value.xdr_decode(xdrs);
        }
    }
}
