/*
 * Packs a header, a status block and the int info into one XDR message; decode reads them back in
 * the same order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_reset_diag_stat_t implements XDRType {
    public qisa_header_t hdr = new qisa_header_t();
    public qisa_status_t status = new qisa_status_t();
    public int info;

    public void xdr_encode(XDRStream x)
    {
        hdr.xdr_encode(x);
        status.xdr_encode(x);
        x.xdr_encode_int(info);
    }

    public void xdr_decode(XDRStream x)
        throws RPCError
    {
        // New header and status objects per decode keep earlier values out.
        hdr = new qisa_header_t();
        hdr.xdr_decode(x);
        status = new qisa_status_t();
        status.xdr_decode(x);
        info = x.xdr_decode_int();
    }
}
