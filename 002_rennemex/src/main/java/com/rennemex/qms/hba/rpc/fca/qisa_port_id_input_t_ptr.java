/*
 * Wraps an optional qisa_port_id_input_t. It writes value != null as a boolean and then the record
 * if present. Decoding clears value and builds a new record only on a true flag.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_port_id_input_t_ptr implements XDRType {

    public qisa_port_id_input_t value;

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
            value = new qisa_port_id_input_t();
            value.xdr_decode(xdrs);
        }
    }

}
