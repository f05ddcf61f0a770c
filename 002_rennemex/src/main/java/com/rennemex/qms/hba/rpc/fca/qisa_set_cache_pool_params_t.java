/*
 * Request for setting cache pool parameters: a header, a status and a cache pool parameter block,
 * encoded and decoded in that order by delegating to each part.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_set_cache_pool_params_t implements XDRType {
	/*
	 * Public Fields *
	 */

	public qisa_header_t hdr;
	public qisa_status_t status;
	public qisa_cache_pool_params_req_t cache_pool_params_req;

	/*
	 * Initializers *
	 */

	public qisa_set_cache_pool_params_t() {
		hdr = new qisa_header_t();
		status = new qisa_status_t();
		cache_pool_params_req = new qisa_cache_pool_params_req_t();
	}

	/*
	 * Method definitions *
	 */

	@Override
	public void xdr_encode(XDRStream xdrs) {
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		cache_pool_params_req.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Decode builds new objects instead of filling the existing ones, so references taken to
		// the old parts before decoding keep their old contents.
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		cache_pool_params_req = new qisa_cache_pool_params_req_t();
		cache_pool_params_req.xdr_decode(xdrs);
	}

}
