/*
 * Optional wrapper for a cluster-key info block. A boolean presence flag comes first, and the
 * block follows only when the flag is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_cluster_key_info_t_ptr implements XDRType {

    public qisa_cluster_key_info_t value;

    public void xdr_encode(XDRStream xdrs) {

        xdrs.xdr_encode_boolean((value != null));
        if (value != null) {
            value.xdr_encode(xdrs);
        }

    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        // Reset to null, so a false flag gives no block.
        value = null;
        if (xdrs.xdr_decode_boolean()) {
            value = new qisa_cluster_key_info_t();
            value.xdr_decode(xdrs);
        }
    }
}
