package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 *
 *<pre>
 *Defines the QISA modify LUN interface:
 * struct qisa_modify_lun_t {							
 *	   qisa_header_t		hdr;							
 *	   qisa_status_t		status;							
 *	   qisa_modify_lun_req_t	modify_lun_req;					
 *} __QISA_ATTR_PACKED_ALIGNED;								
 *</pre>
 */

public class qisa_modify_lun_t implements XDRType {

	public qisa_header_t hdr = new qisa_header_t();

	public qisa_status_t status = new qisa_status_t();

	public qisa_modify_lun_req_t modify_lun_req = new qisa_modify_lun_req_t();

	/**
	 * xdr_encode qisa_modify_lun_t
	 * 
	 * @param xdrs
	 */
	@Override
	public void xdr_encode(XDRStream xdrs) {
		// Header, status, then the request, matching the struct order; decode must read them in
		// exactly this sequence.
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		modify_lun_req.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Each part is replaced before decoding, so the decoded message shares no objects with the
		// one it replaces.
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		modify_lun_req = new qisa_modify_lun_req_t();
		modify_lun_req.xdr_decode(xdrs);
	}

}
