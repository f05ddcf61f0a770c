/*
 * Moves a fixed reserved block of 128 chars, 8 ints and 4 BigIntegers through an XDR stream.
 * xdr_encode writes the three arrays in that order, and xdr_decode reads them back in the same
 * order into freshly allocated arrays.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_diag_stat_info_t implements XDRType {
	public char[] acReserved;
	public int[] uiReserved;
	public BigInteger[] u64Reserved;

	public qisa_diag_stat_info_t() {
		acReserved = new char[128];
		uiReserved = new int[8];
		u64Reserved = new BigInteger[4];
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		for (int i0 = 0; i0 < 128; ++i0) {
			xdrs.xdr_encode_char(acReserved[i0]);
		}
		for (int i0 = 0; i0 < 8; ++i0) {
			xdrs.xdr_encode_int(uiReserved[i0]);
		}
		for (int i0 = 0; i0 < 4; ++i0) {
			// Each slot is overwritten with zero just before it is written, so the four values
			// sent are zero whatever the caller stored there.
			u64Reserved[i0] = new BigInteger("0");
			xdrs.xdr_encode_BigInteger(u64Reserved[i0]);
		}
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		acReserved = new char[128];
		for (int i0 = 0; i0 < 128; ++i0) {
			acReserved[i0] = xdrs.xdr_decode_char();
		}
		uiReserved = new int[8];
		for (int i0 = 0; i0 < 8; ++i0) {
			uiReserved[i0] = xdrs.xdr_decode_int();
		}
		u64Reserved = new BigInteger[4];
		for (int i0 = 0; i0 < 4; ++i0) {
			u64Reserved[i0] = xdrs.xdr_decode_BigInteger();
		}
	}
}
