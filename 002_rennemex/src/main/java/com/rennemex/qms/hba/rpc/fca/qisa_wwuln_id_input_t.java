/*
 * Groups a header, a status and a wwuln identifier, encoded and decoded in that order. The
 * constructor creates all three so encode can run on a new object, and decode replaces each with a
 * fresh instance before reading it.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_wwuln_id_input_t implements XDRType {
	public qisa_header_t hdr;
	public qisa_status_t status;
	public qisa_wwuln_id_t wwuln_id;

	public qisa_wwuln_id_input_t() {
		this.hdr = new qisa_header_t();
		this.status = new qisa_status_t();
		this.wwuln_id = new qisa_wwuln_id_t();
	}

	public void xdr_encode(XDRStream xdrs) {
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		wwuln_id.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);

		status = new qisa_status_t();
		status.xdr_decode(xdrs);

		wwuln_id = new qisa_wwuln_id_t();
		wwuln_id.xdr_decode(xdrs);
	}
}
