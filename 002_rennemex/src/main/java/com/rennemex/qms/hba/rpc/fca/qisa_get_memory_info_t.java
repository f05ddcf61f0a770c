/*
 * Serializes hdr, status and memory_info through an XDRStream in that order, and reads them back
 * in the same order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_get_memory_info_t implements XDRType {

	public qisa_header_t hdr;
	public qisa_status_t status;
	public qisa_memory_info_t memory_info;

	public qisa_get_memory_info_t() {
		hdr = new qisa_header_t();
		status = new qisa_status_t();
		memory_info = new qisa_memory_info_t();
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		memory_info.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Each member is a fresh object, so references taken before decoding keep their old
		// contents.
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		memory_info = new qisa_memory_info_t();
		memory_info.xdr_decode(xdrs);
	}

}
