/*
 * Optional wrapper for a cluster-manage request. A presence boolean goes first, and the request
 * body follows only when the boolean is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_cluster_manage_req_t_ptr implements XDRType {

    public qisa_cluster_manage_req_t value;

    public void xdr_encode(XDRStream xdrs) {

        xdrs.xdr_encode_boolean((value != null));
        if (value != null) {
            value.xdr_encode(xdrs);
        }

    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        // Set to null first, so a false flag leaves no request.
        value = null;
        if (xdrs.xdr_decode_boolean()) {
            value = new qisa_cluster_manage_req_t();
            value.xdr_decode(xdrs);
        }
    }
}
