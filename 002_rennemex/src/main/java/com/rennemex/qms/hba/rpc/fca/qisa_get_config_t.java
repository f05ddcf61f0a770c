/*
 * Carries a header, a status and a configuration info block, written and read over XDR in that
 * order. Decode builds a fresh nested object for each field before filling it, so nothing from an
 * earlier decode is reused.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_get_config_t implements XDRType {
    public qisa_header_t hdr = new qisa_header_t();
    public qisa_status_t status = new qisa_status_t();
    public qisa_config_info_t config_info = new qisa_config_info_t();

    public void xdr_encode(XDRStream stream)
    {
	hdr.xdr_encode(stream);
	status.xdr_encode(stream);
	config_info.xdr_encode(stream);
    }
    public void xdr_decode(XDRStream stream)
	throws RPCError
    {
	hdr = new qisa_header_t();
	hdr.xdr_decode(stream);
	status = new qisa_status_t();
	status.xdr_decode(stream);
	config_info = new qisa_config_info_t();
	config_info.xdr_decode(stream);
    }
}
