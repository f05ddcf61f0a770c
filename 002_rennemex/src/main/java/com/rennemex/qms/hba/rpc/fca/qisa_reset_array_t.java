/*
 * Bundles a header, a status block and a QISA_ARRAY_RESET_TYPE into one XDR message, encoding and
 * decoding them in that order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_reset_array_t implements XDRType {
    public qisa_header_t hdr = new qisa_header_t();
    public qisa_status_t status = new qisa_status_t();
    public QISA_ARRAY_RESET_TYPE resetType = new QISA_ARRAY_RESET_TYPE();

    public void xdr_encode(XDRStream x)
    {
        hdr.xdr_encode(x);
        status.xdr_encode(x);
        // resetType encodes itself, so its wire layout is set by QISA_ARRAY_RESET_TYPE, not by
        // this class.
        resetType.xdr_encode(x);
    }

    public void xdr_decode(XDRStream x)
        throws RPCError
    {
        hdr = new qisa_header_t();
        hdr.xdr_decode(x);
        status = new qisa_status_t();
        status.xdr_decode(x);
        resetType = new QISA_ARRAY_RESET_TYPE();
        resetType.xdr_decode(x);
    }
}
