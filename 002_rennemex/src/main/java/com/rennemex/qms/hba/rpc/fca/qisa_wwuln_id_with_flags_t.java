/*
 * Same layout as the plain wwuln identifier, except the second int carries flags: length, flags,
 * then a 256-char buffer. All 256 chars go over the wire regardless of wwuln_len, and decode
 * mirrors that order exactly.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_wwuln_id_with_flags_t implements XDRType {
	public int wwuln_len;
	public int flags;
	public char wwuln[/* 256 */];

	public qisa_wwuln_id_with_flags_t() {
		this.wwuln = new char[256];
	}

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(wwuln_len);
		xdrs.xdr_encode_int(flags);
		for (int i = 0; i < 256; ++i) {
			xdrs.xdr_encode_char(wwuln[i]);
		}
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		wwuln_len = xdrs.xdr_decode_int();
		flags = xdrs.xdr_decode_int();
		wwuln = new char[256];
		for (int i = 0; i < 256; ++i) {
			wwuln[i] = xdrs.xdr_decode_char();
		}
	}
}
