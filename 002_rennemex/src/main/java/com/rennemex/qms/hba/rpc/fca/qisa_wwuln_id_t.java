/*
 * Encodes a length int, a reserved int and a 256-char buffer. All 256 chars are always written and
 * read whatever wwuln_len holds, so encode never consults the length and needs an array of at
 * least 256 elements.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_wwuln_id_t implements XDRType {
	public int wwuln_len;
	public int reserved0;
	public char wwuln[/* 256 */];

	public qisa_wwuln_id_t() {
		this.wwuln = new char[256];
	}

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(wwuln_len);
		xdrs.xdr_encode_int(reserved0);
		for (int i = 0; i < 256; ++i) {
			xdrs.xdr_encode_char(wwuln[i]);
		}
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		wwuln_len = xdrs.xdr_decode_int();
		reserved0 = xdrs.xdr_decode_int();
		wwuln = new char[256];
		for (int i = 0; i < 256; ++i) {
			wwuln[i] = xdrs.xdr_decode_char();
		}
	}
}
