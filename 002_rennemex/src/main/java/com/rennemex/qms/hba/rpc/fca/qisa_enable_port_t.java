/*
 * Moves a qisa_header_t, a qisa_status_t and a qisa_port_id_t, followed by the int iEnable,
 * through an XDR stream. Decoding reads the same four items in the same order into new objects.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_enable_port_t implements XDRType {
	public qisa_header_t hdr;
	public qisa_status_t status;
	public qisa_port_id_t port_id;
	public int iEnable;

	public qisa_enable_port_t() {
		hdr = new qisa_header_t();
		status = new qisa_status_t();
		port_id = new qisa_port_id_t();
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		port_id.xdr_encode(xdrs);
		// iEnable comes last, after the nested structures, and any int value is written as it is.
		xdrs.xdr_encode_int(iEnable);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		port_id = new qisa_port_id_t();
		port_id.xdr_decode(xdrs);
		iEnable = xdrs.xdr_decode_int();
	}
}
