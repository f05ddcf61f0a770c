/*
 * Encodes an optional qisa_modify_lun_t as a boolean flag followed by the record when it is
 * present. Decoding clears value first, so a false flag leaves it null.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_modify_lun_t_ptr implements XDRType {

    public qisa_modify_lun_t value;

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
            value = new qisa_modify_lun_t();
            value.xdr_decode(xdrs);
        }
    }

}
