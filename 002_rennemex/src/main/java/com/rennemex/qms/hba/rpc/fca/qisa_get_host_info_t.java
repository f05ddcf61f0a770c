/*
 * Carries a header, a status and a host information block, encoded and decoded over XDR in that
 * fixed order. Decode creates a new object for each field before filling it, so no earlier state
 * carries over.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_get_host_info_t implements XDRType {
    public qisa_header_t hdr = new qisa_header_t();
    public qisa_status_t status = new qisa_status_t();
    public qisa_host_info_t host_info = new qisa_host_info_t();

    public void xdr_encode(XDRStream stream)
    {
	hdr.xdr_encode(stream);
	status.xdr_encode(stream);
	host_info.xdr_encode(stream);
    }
    public void xdr_decode(XDRStream stream)
	throws RPCError
    {
	hdr = new qisa_header_t();
	hdr.xdr_decode(stream);
	status = new qisa_status_t();
	status.xdr_decode(stream);
	host_info = new qisa_host_info_t();
	host_info.xdr_decode(stream);
    }
}
