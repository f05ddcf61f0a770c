/*
 * Wraps an optional qisa_modify_lun_req_t: a presence boolean goes first, then the record only
 * when value is non-null. Decoding reads that boolean and builds a record only when it is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_modify_lun_req_t_ptr implements XDRType {

    public qisa_modify_lun_req_t value;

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
            value = new qisa_modify_lun_req_t();
            value.xdr_decode(xdrs);
        }
    }

}
