/*
 * Serializes a set of cache pool parameters to XDR and back: four ints, then 128 chars, 8 ints and
 * 4 big integers of padding, in one fixed order that encode and decode share.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

/**
 * Class to hold pool parameters to set.
 */
public class qisa_cache_pool_params_req_t implements XDRType {

	public int cache_mode;
	public int flush_mode;
	public int flush_interval_sec;
	public int ios_per_flush_cycle;
	public char[] acReserved = new char[128];
	public int[] uiReserved = new int[8];
	public BigInteger[] u64Reserved = new BigInteger[4];

	@Override
	public void xdr_encode(XDRStream xdrs) {
		// Order must match xdr_decode exactly, since the stream carries no field names.
		xdrs.xdr_encode_int(cache_mode);
		xdrs.xdr_encode_int(flush_mode);
		xdrs.xdr_encode_int(flush_interval_sec);
		xdrs.xdr_encode_int(ios_per_flush_cycle);
		for (int i = 0; i < 128; i++)
			xdrs.xdr_encode_char(acReserved[i]);
		for (int i = 0; i < 8; i++)
			xdrs.xdr_encode_int(uiReserved[i]);
		for (int i = 0; i < 4; i++) {
			// Each 64-bit slot is overwritten with zero before sending, so values set by a caller
			// never reach the stream.
			u64Reserved[i] = new BigInteger("0");
			xdrs.xdr_encode_BigInteger(u64Reserved[i]);
		}
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		cache_mode = xdrs.xdr_decode_int();
		flush_mode = xdrs.xdr_decode_int();
		flush_interval_sec = xdrs.xdr_decode_int();
		ios_per_flush_cycle = xdrs.xdr_decode_int();
		// Fresh arrays are allocated on each decode, so arrays a caller held before are not
		// written into.
		acReserved = new char[128];
		for (int i = 0; i < 128; i++)
			acReserved[i] = xdrs.xdr_decode_char();
		uiReserved = new int[8];
		for (int i = 0; i < 8; i++)
			uiReserved[i] = xdrs.xdr_decode_int();
		u64Reserved = new BigInteger[4];
		for (int i = 0; i < 4; i++)
			u64Reserved[i] = xdrs.xdr_decode_BigInteger();
	}
}
