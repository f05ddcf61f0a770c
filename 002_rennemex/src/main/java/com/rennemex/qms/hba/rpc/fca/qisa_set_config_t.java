/*
 * Set-config message that nests qisa_set_config_info_t between the common header and status and a
 * reserved tail of 128 chars, 8 ints and 4 64-bit values. Encode and decode walk the same sequence
 * and hand the nested parts to their own methods, so the byte layout depends on keeping both
 * methods in step.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_set_config_t implements XDRType {
	/*
	 * Public Fields *
	 */

	public qisa_header_t hdr;
	public qisa_status_t status;
	public qisa_set_config_info_t set_config_info;
	public char[] acReserved;
	public int[] uiReserved;
	public BigInteger[] u64Reserved;

	/*
	 * Initializers *
	 */

	public qisa_set_config_t() {
		hdr = new qisa_header_t();
		status = new qisa_status_t();
		set_config_info = new qisa_set_config_info_t();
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
		set_config_info.xdr_encode(xdrs);

		for (int i=0; i<128; i++ ) {
			xdrs.xdr_encode_char(acReserved[i]);
		}

		for (int i=0; i<8; i++ ) {
			xdrs.xdr_encode_int(uiReserved[i]);
		}

		// Slots are overwritten with new zero values before writing, so the four 64-bit fields
		// always go out as zero; decode still stores whatever the peer sent.
		for (int i=0; i<4; i++ ) {
			u64Reserved[i]= new BigInteger("0");
			xdrs.xdr_encode_BigInteger(u64Reserved[i]);
		}

	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		set_config_info = new qisa_set_config_info_t();
		set_config_info.xdr_decode(xdrs);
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
