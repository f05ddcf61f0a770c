/*
 * Moves a qisa_header_t, a qisa_status_t and a qisa_ena_wb_lun_cache_req_t through an XDR stream
 * by delegating to each one's XDR methods in that order. Decoding follows the same order with new
 * instances.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_ena_wb_lun_cache_t implements XDRType {
	public qisa_header_t hdr;
	public qisa_status_t status;
	public qisa_ena_wb_lun_cache_req_t ena_wb_lun_cache_req;

	public qisa_ena_wb_lun_cache_t() {
		hdr = new qisa_header_t();
		status = new qisa_status_t();
		ena_wb_lun_cache_req = new qisa_ena_wb_lun_cache_req_t();
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		// All three members must be non-null here; the constructor and xdr_decode set them, so
		// only a caller's reassignment can break this.
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		ena_wb_lun_cache_req.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		ena_wb_lun_cache_req = new qisa_ena_wb_lun_cache_req_t();
		ena_wb_lun_cache_req.xdr_decode(xdrs);
	}
}
