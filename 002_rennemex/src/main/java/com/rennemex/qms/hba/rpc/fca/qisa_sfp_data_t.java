/*
 * Holds an SFP data record: an int status, a 512-char data block, 32 reserved ints, then a
 * reserved tail of 128 chars, 8 ints and 4 64-bit values. It has no header or status of its own
 * and is encoded field by field in declaration order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_sfp_data_t implements XDRType {
	/*
	 * Public Fields *
	 */

	public int SfpStatus;
	public char[] SfpData;
	public int[] Reserved;
	public char[] acReserved;
	public int[] uiReserved;
	public BigInteger[] u64Reserved;

	/*
	 * Initializers *
	 */

	public qisa_sfp_data_t() {
		SfpData = new char[512];
		Reserved = new int[32];
		acReserved = new char[128];
		uiReserved = new int[8];
		u64Reserved = new BigInteger[4];
	}

	/*
	 * Method definitions *
	 */

	@Override
	public void xdr_encode(XDRStream xdrs) {

		xdrs.xdr_encode_int(SfpStatus);

		// All 512 chars are written unconditionally, so SfpData must hold at least 512 entries;
		// decode always replaces it with a new array of that size.
		for (int i=0; i<512; i++ ) {
			xdrs.xdr_encode_char(SfpData[i]);
		}

		for (int i=0; i<32; i++ ) {
			xdrs.xdr_encode_int(Reserved[i]);
		}

		for (int i=0; i<128; i++ ) {
			xdrs.xdr_encode_char(acReserved[i]);
		}

		for (int i=0; i<8; i++ ) {
			xdrs.xdr_encode_int(uiReserved[i]);
		}

		for (int i=0; i<4; i++ ) {
			// Zero is written for each 64-bit slot regardless of prior content.
			u64Reserved[i]= new BigInteger("0");
			xdrs.xdr_encode_BigInteger(u64Reserved[i]);
		}

	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {

		SfpStatus = xdrs.xdr_decode_int();

		SfpData = new char[512];
		for (int i=0; i<512; i++ ) {
			SfpData[i] = xdrs.xdr_decode_char();
		}

		Reserved = new int[32];
		for (int i=0; i<32; i++ ) {
			Reserved[i] = xdrs.xdr_decode_int();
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
