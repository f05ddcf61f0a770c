/*
 * Optional form of qisa_persistent_reserve_info_t: a presence boolean, then the record only if
 * value is non-null. Decode reads the flag and creates and fills a new record only when it is set.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_persistent_reserve_info_t_ptr implements XDRType {

    public qisa_persistent_reserve_info_t value;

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
            value = new qisa_persistent_reserve_info_t();
            value.xdr_decode(xdrs);
        }
    }

}
