/*
 * Bundles a header, a status and a cluster-key info block into one XDR message with no trailing
 * reserved area. Encode and decode handle the three parts in the same fixed order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_cluster_key_t implements XDRType {

    public qisa_header_t hdr = new qisa_header_t();
    public qisa_status_t status = new qisa_status_t();
    public qisa_cluster_key_info_t ckey_info = new qisa_cluster_key_info_t();

    public void xdr_encode(XDRStream xdrs) {

        hdr.xdr_encode(xdrs);
        status.xdr_encode(xdrs);
        ckey_info.xdr_encode(xdrs);


    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {

        // Each part is rebuilt before decoding into it, so stale nested data is not carried over.
        hdr = new qisa_header_t();
        hdr.xdr_decode(xdrs);

        status = new qisa_status_t();
        status.xdr_decode(xdrs);

        ckey_info = new qisa_cluster_key_info_t();
        ckey_info.xdr_decode(xdrs);
    }
}
