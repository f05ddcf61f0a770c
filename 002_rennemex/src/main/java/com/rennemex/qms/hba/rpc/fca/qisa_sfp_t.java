/*
 * SFP message made of the common header and status plus a qisa_sfp_info_t body. Encode and decode
 * delegate to each part in that order, and decode replaces all three with new objects.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_sfp_t implements XDRType {
	/*
	 * Public Fields *
	 */

	public qisa_header_t hdr;
	public qisa_status_t status;
	public qisa_sfp_info_t sfpinfo_data;

	/*
	 * Initializers *
	 */

	public qisa_sfp_t() {
		hdr = new qisa_header_t();
		status = new qisa_status_t();
		sfpinfo_data = new qisa_sfp_info_t();
	}

	/*
	 * Method definitions *
	 */

	@Override
	public void xdr_encode(XDRStream xdrs) {
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		sfpinfo_data.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		sfpinfo_data = new qisa_sfp_info_t();
		sfpinfo_data.xdr_decode(xdrs);
	}

}
