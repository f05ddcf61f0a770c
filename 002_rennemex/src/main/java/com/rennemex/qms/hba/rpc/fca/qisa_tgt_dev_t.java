/*
 * Bundles a header, a status and one target device record, and encodes them in that order; decode
 * reads them back in the same order. The constructor creates all three parts, so a fresh object
 * can be encoded without setting anything.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_tgt_dev_t implements XDRType {
	public qisa_header_t hdr;
	public qisa_status_t status;
	public qisa_tgt_dev_info_t tgt_dev_info;

	public qisa_tgt_dev_t() {
		this.hdr = new qisa_header_t();
		this.status = new qisa_status_t();
		this.tgt_dev_info = new qisa_tgt_dev_info_t();
	}

	public void xdr_encode(XDRStream xdrs) {
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		tgt_dev_info.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);

		status = new qisa_status_t();
		status.xdr_decode(xdrs);

		tgt_dev_info = new qisa_tgt_dev_info_t();
		tgt_dev_info.xdr_decode(xdrs);
	}
}
