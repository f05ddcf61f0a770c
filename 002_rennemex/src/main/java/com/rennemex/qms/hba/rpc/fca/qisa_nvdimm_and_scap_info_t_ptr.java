/*
 * Carries an optional qisa_nvdimm_and_scap_info_t. Encoding writes whether value is non-null and
 * then the record if present. Decoding resets value to null and fills it only when the flag read
 * is true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_nvdimm_and_scap_info_t_ptr implements XDRType {

	public qisa_nvdimm_and_scap_info_t value;

	/**
	 * xdr_encode qisa_nvdimm_and_scap_info_t_ptr
	 * 
	 * @param xdrs
	 */
	@Override
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if (value != null) {
			value.xdr_encode(xdrs);
		}
	}

	/**
	 * xdr_decode qisa_nvdimm_and_scap_info_t_ptr
	 * 
	 * @param xdrs
	 */
	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;
		if (xdrs.xdr_decode_boolean()) {
			value = new qisa_nvdimm_and_scap_info_t();
			value.xdr_decode(xdrs);
		}
	}

}
