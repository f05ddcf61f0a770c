/*
 * Sends a header, a status and a wwuln_id in that order and decodes them back in the same order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Class to hold a request to clear a persistent reservation.
 */
public class qisa_clear_persistent_reserve_t implements XDRType {

	public qisa_header_t hdr = new qisa_header_t();
	public qisa_status_t status = new qisa_status_t();
	public qisa_wwuln_id_t wwuln_id = new qisa_wwuln_id_t();

	@Override
	public void xdr_encode(XDRStream xdrs) {
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		wwuln_id.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// New objects are built before each decode, so decoding does not write into objects a
		// caller may still hold.
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		wwuln_id = new qisa_wwuln_id_t();
		wwuln_id.xdr_decode(xdrs);
	}
}
