package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Defines QISA port id input interface:
 * <p> 
 *<pre>
 * struct qisa_port_id_input_t
 * {							
 *	qisa_header_t	hdr;							
 *	qisa_status_t	status;							
 *	qisa_port_id_t	port_id;					
 *} __QISA_ATTR_PACKED_ALIGNED;
 * </pre> 	
 */
public class qisa_port_id_input_t implements XDRType {

    public qisa_header_t hdr = new qisa_header_t();

    public qisa_status_t status = new qisa_status_t();

    public qisa_port_id_t port_id = new qisa_port_id_t();

    /**
     * xdr_encode qisa_port_id_input_t
     * 
     * @param xdrs
     */
    @Override
    public void xdr_encode(XDRStream xdrs) {
        // Header, status, then port id, in struct order; decode follows the same sequence.
        hdr.xdr_encode(xdrs);
        status.xdr_encode(xdrs);
        port_id.xdr_encode(xdrs);
    }

    /**
     * xdr_decode qisa_port_id_input_t
     * 
     * @param xdrs
     */
    @Override
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        // Each member is replaced with a new instance before decoding, so old references are not
        // updated.
        this.hdr = new qisa_header_t();
        this.hdr.xdr_decode(xdrs);
        this.status = new qisa_status_t();
        this.status.xdr_decode(xdrs);
        this.port_id = new qisa_port_id_t();
        this.port_id.xdr_decode(xdrs);
    }

}
