/*
 * Combines a header, a status, a link-status request and its result block into one message, and
 * streams them through XDRStream by calling each part in turn. The read order must stay the same
 * as the write order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_link_status_t implements XDRType {

    public qisa_header_t                hdr = new qisa_header_t();
    public qisa_status_t                status = new qisa_status_t();
    public qisa_link_status_req_t       link_status_req = new qisa_link_status_req_t();
    public qisa_link_status_info_t      link_status_info = new qisa_link_status_info_t();

    public void xdr_encode(XDRStream xdr)
    {
        hdr.xdr_encode(xdr);
        status.xdr_encode(xdr);
        link_status_req.xdr_encode(xdr);
        link_status_info.xdr_encode(xdr);
    }

    /**
     * Each part is replaced by a new instance before it is decoded. An RPCError partway leaves the
     * earlier parts already replaced and the later ones still holding their old objects.
     */
    public void xdr_decode(XDRStream xdr)
        throws RPCError
        {
            hdr = new qisa_header_t();
            hdr.xdr_decode(xdr);
            status = new qisa_status_t();
            status.xdr_decode(xdr);
            link_status_req = new qisa_link_status_req_t();
            link_status_req.xdr_decode(xdr);
            link_status_info = new qisa_link_status_info_t();
            link_status_info.xdr_decode(xdr);
    }
}
