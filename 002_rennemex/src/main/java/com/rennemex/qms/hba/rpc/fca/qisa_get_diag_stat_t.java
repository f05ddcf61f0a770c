/*
 * Carries a header, a status and a diagnostic statistics block, encoded and decoded over XDR in
 * that fixed order. Decode replaces each field with a new object before reading into it, so
 * earlier contents never leak through.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_get_diag_stat_t implements XDRType {
    public qisa_header_t hdr = new qisa_header_t();
    public qisa_status_t status = new qisa_status_t();
    public qisa_diag_stat_info_t dstatinfo = new qisa_diag_stat_info_t();

    public void xdr_encode(XDRStream stream)
    {
	hdr.xdr_encode(stream);
	status.xdr_encode(stream);
	dstatinfo.xdr_encode(stream);
    }
    public void xdr_decode(XDRStream stream)
	throws RPCError
    {
	hdr = new qisa_header_t();
	hdr.xdr_decode(stream);
	status = new qisa_status_t();
	status.xdr_decode(stream);
	dstatinfo = new qisa_diag_stat_info_t();
	dstatinfo.xdr_decode(stream);
    }
}
