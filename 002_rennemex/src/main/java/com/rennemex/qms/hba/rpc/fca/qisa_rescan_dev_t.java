/*
 * Combines a header, a status block and a qisa_rescan_info_t into one XDR record; encode and
 * decode walk the three members in the same order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_rescan_dev_t implements XDRType {
    public qisa_header_t hdr = new qisa_header_t();
    public qisa_status_t status = new qisa_status_t();
    public qisa_rescan_info_t rsndev = new qisa_rescan_info_t();

    public void xdr_encode(XDRStream x)
    {
        hdr.xdr_encode(x);
        status.xdr_encode(x);
        // Field order here must match xdr_decode, since XDR carries no field tags.
        rsndev.xdr_encode(x);
    }

    public void xdr_decode(XDRStream x)
        throws RPCError
    {
        hdr = new qisa_header_t();
        hdr.xdr_decode(x);
        status = new qisa_status_t();
        status.xdr_decode(x);
        rsndev = new qisa_rescan_info_t();
        rsndev.xdr_decode(x);
    }
}
