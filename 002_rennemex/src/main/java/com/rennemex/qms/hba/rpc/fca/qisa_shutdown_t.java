/*
 * Shutdown message combining the common header and status with a qisa_shutdown_info_t body, each
 * serialized by its own methods in header, status, body order. Decode allocates fresh parts, so
 * objects held from before a decode are not updated.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_shutdown_t implements XDRType {
	/*
	 * Public Fields *
	 */

	public qisa_header_t hdr;
	public qisa_status_t status;
	public qisa_shutdown_info_t shutdown_info;

	/*
	 * Initializers *
	 */

	public qisa_shutdown_t() {
		hdr = new qisa_header_t();
		status = new qisa_status_t();
		shutdown_info = new qisa_shutdown_info_t();
	}

	/*
	 * Method definitions *
	 */

	@Override
	public void xdr_encode(XDRStream xdrs) {
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		shutdown_info.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		shutdown_info = new qisa_shutdown_info_t();
		shutdown_info.xdr_decode(xdrs);
	}

}
