/*
 * Holds SFP info as one state char and three reserved chars, followed by reserved fields of 128
 * chars, 8 ints and 4 64-bit values, written and read in that order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_sfp_info_t implements XDRType {
	/*
	 * Public Fields *
	 */

	public char state;
	public char[] reserved;
	public char[] acReserved;
	public int[] uiReserved;
	public BigInteger[] u64Reserved;

	/*
	 * Initializers *
	 */

	public qisa_sfp_info_t() {
		reserved = new char[3];
		acReserved = new char[128];
		uiReserved = new int[8];
		u64Reserved = new BigInteger[4];
	}

	/*
	 * Method definitions *
	 */

	@Override
	public void xdr_encode(XDRStream xdrs) {

		// state goes first with no tag, so the reader depends on position alone; reordering any
		// field here without the same change in xdr_decode shifts every later value.
		xdrs.xdr_encode_char(state);

		for (int i=0; i<3; i++ ) {
			xdrs.xdr_encode_char(reserved[i]);
		}

		for (int i=0; i<128; i++ ) {
			xdrs.xdr_encode_char(acReserved[i]);
		}

		for (int i=0; i<8; i++ ) {
			xdrs.xdr_encode_int(uiReserved[i]);
		}

		for (int i=0; i<4; i++ ) {
			// Outgoing 64-bit values are forced to zero.
			u64Reserved[i]= new BigInteger("0");
			xdrs.xdr_encode_BigInteger(u64Reserved[i]);
		}

	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {

		state = xdrs.xdr_decode_char();
		reserved = new char[3];
		for (int i=0; i<3; i++ ) {
			reserved[i] = xdrs.xdr_decode_char();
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
