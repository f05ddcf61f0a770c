package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Create cache info dump
 * 
 * This structure contains the header and the associated status
 * information.
 */
public class qisa_create_cache_info_dump_t implements XDRType {
	/**
	 * QISA header
	 */
	public qisa_header_t hdr = new qisa_header_t();
	/**
	 * QISA status
	 */
	public qisa_status_t status = new qisa_status_t();

	/**
	 * Only header then status go on the wire; xdr_decode must read them in that order.
	 */
	public void xdr_encode(XDRStream _xdr_s) {

		hdr.xdr_encode(_xdr_s);
		status.xdr_encode(_xdr_s);
	}

	/**
	 * Creates new header and status objects rather than decoding into the existing ones.
	 */
	public void xdr_decode(XDRStream _xdr_s) throws RPCError {
		hdr = new qisa_header_t();
		hdr.xdr_decode(_xdr_s);
		status = new qisa_status_t();
		status.xdr_decode(_xdr_s);
	}
}
