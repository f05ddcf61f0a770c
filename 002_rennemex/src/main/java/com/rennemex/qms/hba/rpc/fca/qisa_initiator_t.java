/*
 * Serializes a four-part record of header, status, initiator id and initiator info to and from an
 * XDRStream by having each part encode or decode itself in one fixed order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_initiator_t implements XDRType {
    public qisa_header_t                hdr = new qisa_header_t();
    public qisa_status_t                status = new qisa_status_t();
    public qisa_initiator_id_t          initiator_id = new qisa_initiator_id_t();
    public qisa_initiator_info_t        initiator_info = new qisa_initiator_info_t();

    /**
     * Nothing separates the parts on the stream, so their order here must match xdr_decode
     * exactly; swapping two calls shifts every later read on the other side.
     */
    public void xdr_encode(XDRStream xdr)
    {
        hdr.xdr_encode(xdr);
        status.xdr_encode(xdr);
        initiator_id.xdr_encode(xdr);
        initiator_info.xdr_encode(xdr);
    }

    /**
     * Each part gets a fresh instance before it is read, so a caller still holding an old nested
     * object does not see the new data. If a part throws RPCError, the parts before it are already
     * replaced.
     */
    public void xdr_decode(XDRStream xdr)
        throws RPCError
    {
        hdr = new qisa_header_t();
        hdr.xdr_decode(xdr);
        status = new qisa_status_t();
        status.xdr_decode(xdr);
        initiator_id = new qisa_initiator_id_t();
        initiator_id.xdr_decode(xdr);
        initiator_info = new qisa_initiator_info_t();
        initiator_info.xdr_decode(xdr);
    }
}
