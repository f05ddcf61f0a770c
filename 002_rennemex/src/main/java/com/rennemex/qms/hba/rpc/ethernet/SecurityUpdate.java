/*
 * Writes and reads five 128-char fields, then 64 reserved chars, then one int, in a fixed
 * sequence. Every field is sent at its full length. xdr_decode has to follow the same sequence,
 * because nothing in the stream marks where one field ends.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class SecurityUpdate implements XDRType {
	public char[] acSysLogin = new char[128];
	public char[] acSysPassword = new char[128];
	public char[] acOldPassword = new char[128];
	public char[] acNewPassword = new char[128];
	public char[] acVerifyPassword = new char[128];
	public char[] acReserved = new char[64];
	public int iReserved;

	public void xdr_encode(XDRStream xdrs) {
		// The five 128-char loops run in declaration order. Swapping two of them would put each
		// value into the other's slot on the receiving side.
		for (int fixIter = 0; fixIter < 128; fixIter++) {
			xdrs.xdr_encode_char(acSysLogin[fixIter]);
		}
		for (int fixIter = 0; fixIter < 128; fixIter++) {
			xdrs.xdr_encode_char(acSysPassword[fixIter]);
		}
		for (int fixIter = 0; fixIter < 128; fixIter++) {
			xdrs.xdr_encode_char(acOldPassword[fixIter]);
		}
		for (int fixIter = 0; fixIter < 128; fixIter++) {
			xdrs.xdr_encode_char(acNewPassword[fixIter]);
		}
		for (int fixIter = 0; fixIter < 128; fixIter++) {
			xdrs.xdr_encode_char(acVerifyPassword[fixIter]);
		}
		for (int fixIter = 0; fixIter < 64; fixIter++) {
			xdrs.xdr_encode_char(acReserved[fixIter]);
		}
		xdrs.xdr_encode_int(iReserved);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// A new array is allocated before each loop, so a caller that kept the old array still
		// sees the old chars, and every index is filled from the stream.
		acSysLogin = new char[128];
		for (int fixIter = 0; fixIter < 128; fixIter++) {
			acSysLogin[fixIter] = xdrs.xdr_decode_char();
		}
		acSysPassword = new char[128];
		for (int fixIter = 0; fixIter < 128; fixIter++) {
			acSysPassword[fixIter] = xdrs.xdr_decode_char();
		}
		acOldPassword = new char[128];
		for (int fixIter = 0; fixIter < 128; fixIter++) {
			acOldPassword[fixIter] = xdrs.xdr_decode_char();
		}
		acNewPassword = new char[128];
		for (int fixIter = 0; fixIter < 128; fixIter++) {
			acNewPassword[fixIter] = xdrs.xdr_decode_char();
		}
		acVerifyPassword = new char[128];
		for (int fixIter = 0; fixIter < 128; fixIter++) {
			acVerifyPassword[fixIter] = xdrs.xdr_decode_char();
		}
		acReserved = new char[64];
		for (int fixIter = 0; fixIter < 64; fixIter++) {
			acReserved[fixIter] = xdrs.xdr_decode_char();
		}
		iReserved = xdrs.xdr_decode_int();
	}
}
