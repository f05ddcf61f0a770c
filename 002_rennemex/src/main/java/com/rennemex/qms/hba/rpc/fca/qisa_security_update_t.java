/*
 * Carries a security update message: a header and a status, then five fixed 128-char fields, then
 * reserved ints and 64-bit values, all written to and read from an XDR stream in one fixed order.
 * The stream holds no field tags or lengths, so xdr_encode and xdr_decode must walk the fields in
 * the same sequence and with the same counts. The constructor allocates every array at the size
 * the loops expect.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_security_update_t implements XDRType {
	/*
	 * Public Fields *
	 */

	public qisa_header_t hdr;
	public qisa_status_t status;
	public char[] acOldPassword;
	public char[] acNewPassword;
	public char[] acVerifyPassword;
	public char[] acUserName;
	public char[] acReserved;
	public int[] uiReserved;
	public BigInteger[] u64Reserved;

	/*
	 * Initializers *
	 */

	public qisa_security_update_t() {
		hdr = new qisa_header_t();
		status = new qisa_status_t();
		acOldPassword = new char[128];
		acNewPassword = new char[128];
		acVerifyPassword = new char[128];
		acUserName = new char[128];
		acReserved = new char[128];
		uiReserved = new int[8];
		u64Reserved = new BigInteger[4];
	}

	/*
	 * Method definitions *
	 */

	@Override
	public void xdr_encode(XDRStream xdrs) {
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		
		// Each char array is written as exactly 128 chars. An array shorter than 128 throws
		// ArrayIndexOutOfBoundsException, and entries past index 127 are not sent.
		for (int i=0; i<128; i++ ) {
			xdrs.xdr_encode_char(acOldPassword[i]);
		}

		for (int i=0; i<128; i++ ) {
			xdrs.xdr_encode_char(acNewPassword[i]);
		}

		for (int i=0; i<128; i++ ) {
			xdrs.xdr_encode_char(acVerifyPassword[i]);
		}

		for (int i=0; i<128; i++ ) {
			xdrs.xdr_encode_char(acUserName[i]);
		}

		for (int i=0; i<128; i++ ) {
			xdrs.xdr_encode_char(acReserved[i]);
		}

		for (int i=0; i<8; i++ ) {
			xdrs.xdr_encode_int(uiReserved[i]);
		}

		for (int i=0; i<4; i++ ) {
			// Each slot is replaced with a fresh zero before writing, so the four 64-bit values on
			// the wire are always zero whatever the caller stored.
			u64Reserved[i]= new BigInteger("0");
			xdrs.xdr_encode_BigInteger(u64Reserved[i]);
		}

	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		acOldPassword = new char[128];
		for (int i=0; i<128; i++ ) {
			acOldPassword[i] = xdrs.xdr_decode_char();
		}

		acNewPassword = new char[128];
		for (int i=0; i<128; i++ ) {
			acNewPassword[i] = xdrs.xdr_decode_char();
		}

		acVerifyPassword = new char[128];
		for (int i=0; i<128; i++ ) {
			acVerifyPassword[i] = xdrs.xdr_decode_char();
		}

		acUserName = new char[128];
		for (int i=0; i<128; i++ ) {
			acUserName[i] = xdrs.xdr_decode_char();
		}

		acReserved = new char[128];
		for (int i=0; i<128; i++ ) {
			acReserved[i] = xdrs.xdr_decode_char();
		}

		uiReserved = new int[8];
		for (int i=0; i<8; i++ ) {
			uiReserved[i] = xdrs.xdr_decode_int();
		}

		u64Reserved = new BigInteger[4];
		for (int i=0; i<4; i++ ) {
			u64Reserved[i] = xdrs.xdr_decode_BigInteger();
		}

	}

}
