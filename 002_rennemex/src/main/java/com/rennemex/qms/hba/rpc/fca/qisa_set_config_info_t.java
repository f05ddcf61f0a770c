/*
 * Holds configuration settings as a 64-char field, one char and three reserved chars, serialized
 * in that order with no length prefixes.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_set_config_info_t implements XDRType {
	/*
	 * Public Fields *
	 */

	public char[] symb_name;
	public char log_lvl;
	public char[] reserved;

	/*
	 * Initializers *
	 */

	public qisa_set_config_info_t() {
		symb_name = new char[64];
		reserved = new char[3];
	}

	/*
	 * Method definitions *
	 */

	@Override
	public void xdr_encode(XDRStream xdrs) {

		// Exactly 64 chars go out, so the array must have at least 64 entries; decode always
		// allocates a new array of that size.
		for (int i=0; i<64; i++ ) {
			xdrs.xdr_encode_char(symb_name[i]);
		}

		xdrs.xdr_encode_char(log_lvl);

		for (int i=0; i<3; i++ ) {
			xdrs.xdr_encode_char(reserved[i]);
		}

	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		symb_name = new char[64];
		for (int i=0; i<64; i++ ) {
			symb_name[i] = xdrs.xdr_decode_char();
		}

		log_lvl = xdrs.xdr_decode_char();
		reserved = new char[3];
		for (int i=0; i<3; i++ ) {
			reserved[i] = xdrs.xdr_decode_char();
		}

	}

}
