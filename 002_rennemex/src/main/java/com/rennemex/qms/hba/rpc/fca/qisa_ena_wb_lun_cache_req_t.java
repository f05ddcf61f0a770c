/*
 * Moves a qisa_wwuln_id_t through an XDR stream, followed by the reserved block of 128 chars, 8
 * ints and 4 BigIntegers. Decoding reads the same sequence into fresh objects.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_ena_wb_lun_cache_req_t implements XDRType {
	public qisa_wwuln_id_t wwuln_id;
	public char[] acReserved;
	public int[] uiReserved;
	public BigInteger[] ullReserved;

	public qisa_ena_wb_lun_cache_req_t() {
		wwuln_id = new qisa_wwuln_id_t();
		acReserved = new char[128];
		uiReserved = new int[8];
		ullReserved = new BigInteger[4];
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		// wwuln_id comes first on the wire and decoding reads it first too, so moving either call
		// shifts every reserved field after it.
		wwuln_id.xdr_encode(xdrs);
		for (int i0 = 0; i0 < 128; ++i0) {
			xdrs.xdr_encode_char(acReserved[i0]);
		}
		for (int i0 = 0; i0 < 8; ++i0) {
			xdrs.xdr_encode_int(uiReserved[i0]);
		}
		for (int i0 = 0; i0 < 4; ++i0) {
			// Each reserved BigInteger is replaced by zero before encoding, so values set by the
			// caller are not sent.
			ullReserved[i0] = new BigInteger("0");
			xdrs.xdr_encode_BigInteger(ullReserved[i0]);
		}
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		wwuln_id = new qisa_wwuln_id_t();
		wwuln_id.xdr_decode(xdrs);
		acReserved = new char[128];
		for (int i0 = 0; i0 < 128; ++i0) {
			acReserved[i0] = xdrs.xdr_decode_char();
		}
		uiReserved = new int[8];
		for (int i0 = 0; i0 < 8; ++i0) {
			uiReserved[i0] = xdrs.xdr_decode_int();
		}
		ullReserved = new BigInteger[4];
		for (int i0 = 0; i0 < 4; ++i0) {
			ullReserved[i0] = xdrs.xdr_decode_BigInteger();
		}
	}
}
