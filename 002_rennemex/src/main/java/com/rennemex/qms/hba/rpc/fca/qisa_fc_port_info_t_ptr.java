/*
 * Wraps an optional qisa_fc_port_info_t as a boolean presence flag, followed by the record only
 * when the flag is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_fc_port_info_t_ptr implements XDRType {

    public qisa_fc_port_info_t value;

    public void xdr_encode(XDRStream xs) {
        xs.xdr_encode_boolean(value != null);
        if(value != null) {
            value.xdr_encode(xs);
        }

    }

    /**
     * value is cleared first, so a false flag leaves null rather than a record from an earlier
     * decode.
     */
    public void xdr_decode(XDRStream xs) throws RPCError {
        //set null
        value = null;

        if(xs.xdr_decode_boolean()) {
            value = new qisa_fc_port_info_t();
            value.xdr_decode(xs);
        }

    }
}
