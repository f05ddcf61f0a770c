/*
 * Carries an optional cluster-create message over XDR. It writes a presence boolean and then the
 * full message only when value is non-null.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_cluster_create_t_ptr implements XDRType {

    public qisa_cluster_create_t value;

    public void xdr_encode(XDRStream xdrs) {

        xdrs.xdr_encode_boolean((value != null));
        if (value != null) {
            value.xdr_encode(xdrs);
        }

    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        // Cleared before the flag is read, so an absent message decodes as null.
        value = null;
        if (xdrs.xdr_decode_boolean()) {
            value = new qisa_cluster_create_t();
            value.xdr_decode(xdrs);
        }
    }
}
