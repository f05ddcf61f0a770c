/*
 * Groups a header, a status and a vpgroup identifier, encoded and decoded in that fixed order. The
 * constructor builds each part so encode never meets a null field, and decode replaces each part
 * with a new instance before filling it.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_vpgroup_id_input_t implements XDRType {
	public qisa_header_t hdr;
	public qisa_status_t status;
	public qisa_vpgroup_id_t vpgroup_id;

	public qisa_vpgroup_id_input_t() {
		this.hdr = new qisa_header_t();
		this.status = new qisa_status_t();
		this.vpgroup_id = new qisa_vpgroup_id_t();
	}

	public void xdr_encode(XDRStream xdrs) {
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		vpgroup_id.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);

		status = new qisa_status_t();
		status.xdr_decode(xdrs);

		vpgroup_id = new qisa_vpgroup_id_t();
		vpgroup_id.xdr_decode(xdrs);
	}
}
