/*
 * Serializes hdr, status and nvdimmInfo through an XDRStream in that fixed order, with no reserved
 * padding; decoding reads them back in the same order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_get_nvdimm_and_scap_info_t implements XDRType {

	public qisa_header_t hdr;
	public qisa_status_t status;
	public qisa_nvdimm_and_scap_info_t nvdimmInfo;

	public qisa_get_nvdimm_and_scap_info_t() {
		hdr = new qisa_header_t();
		status = new qisa_status_t();
		nvdimmInfo = new qisa_nvdimm_and_scap_info_t();
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		nvdimmInfo.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Decoding builds new member objects rather than filling the existing ones, so references
		// obtained earlier still see the old data.
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		nvdimmInfo = new qisa_nvdimm_and_scap_info_t();
		nvdimmInfo.xdr_decode(xdrs);
	}

}
