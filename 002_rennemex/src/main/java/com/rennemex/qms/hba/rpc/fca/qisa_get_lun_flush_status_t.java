/*
 * Serializes hdr, status, wwuln_id and lun_flush_info through an XDRStream in that fixed order,
 * with no reserved padding; decoding reads them back in the same order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_get_lun_flush_status_t implements XDRType {

	public qisa_header_t hdr;
	public qisa_status_t status;
	public qisa_wwuln_id_t wwuln_id;
	public qisa_lun_flush_info_t lun_flush_info;

	public qisa_get_lun_flush_status_t() {
		hdr = new qisa_header_t();
		status = new qisa_status_t();
		wwuln_id = new qisa_wwuln_id_t();
		lun_flush_info = new qisa_lun_flush_info_t();
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		// All four members must be non-null or this throws NullPointerException. The constructor
		// fills them, so a new instance encodes without further setup.
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		wwuln_id.xdr_encode(xdrs);
		lun_flush_info.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		wwuln_id = new qisa_wwuln_id_t();
		wwuln_id.xdr_decode(xdrs);
		lun_flush_info = new qisa_lun_flush_info_t();
		lun_flush_info.xdr_decode(xdrs);
	}

}
