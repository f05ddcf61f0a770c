/*
 * Serializes a record of hdr, status, lun_id and ssd_lun_info in that fixed order, passing each
 * part to its own XDR methods.
 */
package com.rennemex.qms.hba.rpc.fca;

public class qisa_get_ssd_lun_info_t implements JRPC.XDRType
{

public qisa_header_t hdr = new qisa_header_t();
public qisa_status_t status = new qisa_status_t();
public qisa_lun_id_t lun_id = new qisa_lun_id_t();
public qisa_ssd_lun_info_t ssd_lun_info = new qisa_ssd_lun_info_t();

public void xdr_encode(JRPC.XDRStream xdrs)
    {
    hdr.xdr_encode(xdrs);
    status.xdr_encode(xdrs);
    lun_id.xdr_encode(xdrs);
    ssd_lun_info.xdr_encode(xdrs);
    }

/**
 * Every part is recreated before it is decoded, and the read sequence mirrors encode's. If one
 * were out of order, the following parts would be read from the wrong position in the stream.
 */
public void xdr_decode(JRPC.XDRStream xdrs) throws JRPC.RPCError
    {
    hdr = new qisa_header_t();
    hdr.xdr_decode(xdrs);
    status = new qisa_status_t();
    status.xdr_decode(xdrs);
    lun_id = new qisa_lun_id_t();
    lun_id.xdr_decode(xdrs);
    ssd_lun_info = new qisa_ssd_lun_info_t();
    ssd_lun_info.xdr_decode(xdrs);
    }

}
