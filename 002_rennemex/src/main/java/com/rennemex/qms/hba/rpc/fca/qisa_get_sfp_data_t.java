/*
 * Writes and reads a record of hdr, status, port_id and sfp_data in that order, with each part
 * handling its own XDR encoding.
 */
package com.rennemex.qms.hba.rpc.fca;

public class qisa_get_sfp_data_t implements JRPC.XDRType
{

public qisa_header_t hdr = new qisa_header_t();
public qisa_status_t status = new qisa_status_t();
public qisa_port_id_t port_id = new qisa_port_id_t();
public qisa_sfp_data_t sfp_data = new qisa_sfp_data_t();

public void xdr_encode(JRPC.XDRStream xdrs)
    {
    hdr.xdr_encode(xdrs);
    status.xdr_encode(xdrs);
    port_id.xdr_encode(xdrs);
    sfp_data.xdr_encode(xdrs);
    }

/**
 * Each field gets a new object before it is decoded, so references held before decoding keep their
 * old contents. The read order must match encode's order.
 */
public void xdr_decode(JRPC.XDRStream xdrs) throws JRPC.RPCError
    {
    hdr = new qisa_header_t();
    hdr.xdr_decode(xdrs);
    status = new qisa_status_t();
    status.xdr_decode(xdrs);
    port_id = new qisa_port_id_t();
    port_id.xdr_decode(xdrs);
    sfp_data = new qisa_sfp_data_t();
    sfp_data.xdr_decode(xdrs);
    }

}
