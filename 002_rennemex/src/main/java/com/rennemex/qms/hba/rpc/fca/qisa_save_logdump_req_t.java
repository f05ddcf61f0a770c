/*
 * Holds a save-log-dump request: a flags int followed by reserved blocks of 128 chars, 8 ints and
 * 4 64-bit values. xdr_encode and xdr_decode process these in the same fixed sequence.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_save_logdump_req_t implements XDRType {

	public int requestFlags;
	public char[] acReserved = new char[128];
	public int[] uiReserved = new int[8];
	/**
	 * Elements stay null until encoding zeroes them or decoding supplies a new array.
	 */
	public BigInteger[] u64Reserved = new BigInteger[4];

//--- _qisa_save_logdump_req_t : Public Methods ------------------------------------

	public qisa_save_logdump_req_t() {
	}


//------ Encoder and Decoder -------------------------------


	public void xdr_encode(XDRStream xdrs ) {

		// The whole int is sent as is; no bits are checked or masked here.
		xdrs.xdr_encode_int(requestFlags);

		for (int i=0; i<128; i++) {
			xdrs.xdr_encode_char(acReserved[i]);
		}

		for (int i=0; i<8; i++) {
			xdrs.xdr_encode_int(uiReserved[i]);
		}

		// reserved 64-bit words are always sent as zero
		for (int i=0; i<4; i++) {
			u64Reserved[i] = new BigInteger("0");
			xdrs.xdr_encode_BigInteger(u64Reserved[i]);
		}

	}

	public void xdr_decode(XDRStream xdrs)
		throws RPCError
	{

		// Each block is decoded into a freshly allocated array, so arrays held from before are
		// left unchanged.
		requestFlags = xdrs.xdr_decode_int();

		acReserved = new char[128];
		for (int i=0; i<128; i++) {
			acReserved[i] = xdrs.xdr_decode_char();
		}

		uiReserved = new int[8];
		for (int i=0; i<8; i++) {
			uiReserved[i] = xdrs.xdr_decode_int();
		}

		u64Reserved = new BigInteger[4];
		for (int i=0; i<4; i++) {
			u64Reserved[i] = xdrs.xdr_decode_BigInteger();
		}

	}

}
