/*
 * Serializes a record of four nested parts in a fixed order: hdr, status, lun_id, then
 * lun_pr_info. Each part writes and reads itself through its own XDR methods.
 */
package com.rennemex.qms.hba.rpc.fca;

public class qisa_get_persistent_reserve_info_t implements JRPC.XDRType
{

public qisa_header_t hdr = new qisa_header_t();
public qisa_status_t status = new qisa_status_t();
public qisa_lun_id_t lun_id = new qisa_lun_id_t();
public qisa_persistent_reserve_info_t lun_pr_info = new qisa_persistent_reserve_info_t();

public void xdr_encode(JRPC.XDRStream xdrs)
    {
    hdr.xdr_encode(xdrs);
    status.xdr_encode(xdrs);
    lun_id.xdr_encode(xdrs);
    lun_pr_info.xdr_encode(xdrs);
    }

/**
 * Decode builds a new instance of each part before filling it, so nothing is shared with the
 * previous contents. It reads in encode's order because the stream carries no field tags.
 */
public void xdr_decode(JRPC.XDRStream xdrs) throws JRPC.RPCError
    {
    hdr = new qisa_header_t();
    hdr.xdr_decode(xdrs);
    status = new qisa_status_t();
    status.xdr_decode(xdrs);
    lun_id = new qisa_lun_id_t();
    lun_id.xdr_decode(xdrs);
    lun_pr_info = new qisa_persistent_reserve_info_t();
    lun_pr_info.xdr_decode(xdrs);
    }

}
