/*
 * Carries three nested records, written and read in the same fixed order. Decoding allocates a new
 * object for each before filling it. The objects built by the constructor or set by a caller are
 * therefore replaced rather than reused.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_lun_id_input_t implements XDRType
{
    public qisa_header_t hdr;
    public qisa_status_t status;
    public qisa_lun_id_t lun_id;

    public qisa_lun_id_input_t() 
    {
        hdr = new qisa_header_t();
        status = new qisa_status_t();
        lun_id = new qisa_lun_id_t();
    }

    @Override
    public void xdr_encode (XDRStream xdrs)
    {
        hdr.xdr_encode(xdrs);
        status.xdr_encode(xdrs);
        lun_id.xdr_encode(xdrs);
    }

    @Override
    public void xdr_decode (XDRStream xdrs) throws RPCError
    {
        hdr = new qisa_header_t();
        hdr.xdr_decode(xdrs);
        status = new qisa_status_t();
        status.xdr_decode(xdrs);
        lun_id = new qisa_lun_id_t();
        lun_id.xdr_decode(xdrs);
    }
}
