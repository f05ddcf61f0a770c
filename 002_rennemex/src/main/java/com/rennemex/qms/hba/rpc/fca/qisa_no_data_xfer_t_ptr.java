/*
 * Optional wrapper: a true flag precedes an encoded qisa_no_data_xfer_t and a false flag stands
 * alone. On decode, value is assigned before its fields are read, so an RPCError leaves a partly
 * filled record.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_no_data_xfer_t_ptr implements XDRType {

    public qisa_no_data_xfer_t value;

    @Override
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_boolean(value != null);
        if (value != null) {
            value.xdr_encode(xdrs);
        }
    }

    @Override
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        value = null;
        if (xdrs.xdr_decode_boolean()) {
            value = new qisa_no_data_xfer_t();
            value.xdr_decode(xdrs);
        }
    }

}
