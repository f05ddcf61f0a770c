/*
 * Groups a header, a status block and a qisa_remove_lun_req_t into one XDR message, writing and
 * reading them strictly in that order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_remove_lun_t implements XDRType {
    public qisa_header_t hdr = new qisa_header_t();
    public qisa_status_t status = new qisa_status_t();
    public qisa_remove_lun_req_t remove_lun_req = new qisa_remove_lun_req_t();

    public void xdr_encode(XDRStream x)
    {
        hdr.xdr_encode(x);
        status.xdr_encode(x);
        remove_lun_req.xdr_encode(x);
    }

    public void xdr_decode(XDRStream x)
        throws RPCError
    {
        // Decode replaces each member with a new instance before filling it, so no field keeps
        // data from an earlier message.
        hdr = new qisa_header_t();
        hdr.xdr_decode(x);
        status = new qisa_status_t();
        status.xdr_decode(x);
        remove_lun_req = new qisa_remove_lun_req_t();
        remove_lun_req.xdr_decode(x);
    }
}
