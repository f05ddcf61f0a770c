/*
 * Optional wrapper for a cluster-destroy request. A boolean tells the reader whether a request
 * body follows it on the stream.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_cluster_destroy_req_t_ptr implements XDRType {

    public qisa_cluster_destroy_req_t value;

    public void xdr_encode(XDRStream xdrs) {

        xdrs.xdr_encode_boolean((value != null));
        if (value != null) {
            value.xdr_encode(xdrs);
        }
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        // Nulled up front so that a false presence flag yields no request at all.
        value = null;
        if (xdrs.xdr_decode_boolean()) {
            value = new qisa_cluster_destroy_req_t();
            value.xdr_decode(xdrs);
        }
    }
}
