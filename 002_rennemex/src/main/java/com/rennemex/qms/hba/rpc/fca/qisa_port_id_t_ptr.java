/*
 * Encodes an optional qisa_port_id_t as a presence flag and then the record. On decode, value is
 * set before its fields are read, so an RPCError can leave it partly filled.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_port_id_t_ptr implements XDRType {

    public qisa_port_id_t value;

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
            value = new qisa_port_id_t();
            value.xdr_decode(xdrs);
        }
    }

}
