/*
 * Moves a qisa_header_t, a qisa_status_t and a qisa_drive_id_t, in that order, through an XDR
 * stream. Decoding reads them in the same order into newly built objects, so references held to
 * the old members are left unchanged.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_drive_id_input_t implements XDRType {
	public qisa_header_t hdr;
	public qisa_status_t status;
	public qisa_drive_id_t drive_id;

	public qisa_drive_id_input_t() {
		hdr = new qisa_header_t();
		status = new qisa_status_t();
		drive_id = new qisa_drive_id_t();
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		drive_id.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		drive_id = new qisa_drive_id_t();
		drive_id.xdr_decode(xdrs);
	}
}
