/*
 * Bundles a qisa_header_t, a qisa_status_t and a qisa_split_lun_req_t into one message, and each
 * member encodes itself in turn onto the same XDRStream.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_split_lun_t implements XDRType {

	public qisa_header_t hdr = new qisa_header_t ();
	public qisa_status_t status = new qisa_status_t ();
	public qisa_split_lun_req_t split_lun_req = new qisa_split_lun_req_t ();

	public void xdr_encode (XDRStream xdrs) {
		hdr.xdr_encode (xdrs);
		status.xdr_encode (xdrs);
		split_lun_req.xdr_encode (xdrs);
	}

	public void xdr_decode (XDRStream xdrs) throws RPCError {
		// Fresh members replace the old ones before reading, in the same header, status, request
		// order that xdr_encode uses.
		hdr = new qisa_header_t ();
		hdr.xdr_decode (xdrs);
		status = new qisa_status_t ();
		status.xdr_decode (xdrs);
		split_lun_req = new qisa_split_lun_req_t ();
		split_lun_req.xdr_decode (xdrs);
	}
}
