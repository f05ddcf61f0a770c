/*
 * Moves one drive identifier through an XDR stream: idSize, wwuln_code_set, wwuln_len and
 * reserved0, then exactly 256 wwuln chars. Decoding reads them back in the same order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_drive_id_t implements XDRType {
	public int idSize;
	public char wwuln_code_set;
	public int wwuln_len;
	public int reserved0;
	public char[] wwuln;

	public qisa_drive_id_t() {
		wwuln = new char[256];
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(idSize);
		xdrs.xdr_encode_char(wwuln_code_set);
		xdrs.xdr_encode_int(wwuln_len);
		xdrs.xdr_encode_int(reserved0);
		// All 256 chars are sent whatever wwuln_len holds; a wwuln_len of 16 still sends 256. The
		// array must therefore have at least 256 entries.
		for (int i0 = 0; i0 < 256; ++i0) {
			xdrs.xdr_encode_char(wwuln[i0]);
		}
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		idSize = xdrs.xdr_decode_int();
		wwuln_code_set = xdrs.xdr_decode_char();
		wwuln_len = xdrs.xdr_decode_int();
		reserved0 = xdrs.xdr_decode_int();
		wwuln = new char[256];
		for (int i0 = 0; i0 < 256; ++i0) {
			wwuln[i0] = xdrs.xdr_decode_char();
		}
	}
}
