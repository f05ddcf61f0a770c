/*
 * Chains four nested structs in a fixed order: header, status, id, then info. Each field is
 * created up front, so a fresh instance can be encoded directly.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_lun_t implements XDRType {
	public qisa_header_t hdr = new qisa_header_t();
	public qisa_status_t status = new qisa_status_t();
	public qisa_lun_id_t lun_id = new qisa_lun_id_t();
	public qisa_lun_info_t lun_info = new qisa_lun_info_t();
	
	@Override
	public void xdr_encode(XDRStream xdrs) {
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		lun_id.xdr_encode(xdrs);
		lun_info.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Each nested field is replaced by a new instance before it decodes, so decoding never
		// mixes in values left from earlier contents.
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		lun_id = new qisa_lun_id_t();
		lun_id.xdr_decode(xdrs);
		lun_info = new qisa_lun_info_t();
		lun_info.xdr_decode(xdrs);
	}

}
