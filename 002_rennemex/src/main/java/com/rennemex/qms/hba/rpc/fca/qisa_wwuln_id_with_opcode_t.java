/*
 * Same layout as the plain wwuln identifier, except the second int carries an opcode: length,
 * opcode, then a 256-char buffer. All 256 chars are sent and read regardless of wwuln_len, in the
 * same order on both sides.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_wwuln_id_with_opcode_t implements XDRType {
	public int wwuln_len;
	public int opcode;
	public char wwuln[/* 256 */];

	public qisa_wwuln_id_with_opcode_t() {
		this.wwuln = new char[256];
	}

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(wwuln_len);
		xdrs.xdr_encode_int(opcode);
		for (int i = 0; i < 256; ++i) {
			xdrs.xdr_encode_char(wwuln[i]);
		}
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		wwuln_len = xdrs.xdr_decode_int();
		opcode = xdrs.xdr_decode_int();
		wwuln = new char[256];
		for (int i = 0; i < 256; ++i) {
			wwuln[i] = xdrs.xdr_decode_char();
		}
	}
}
