/*
 * Describes a saved log dump on the wire: a file size, then reserved blocks of 128 chars, 8 ints
 * and 4 64-bit values. It is encoded and decoded in one shared order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_save_logdump_info_t implements XDRType {

	/**
	 * Travels as a signed 32-bit XDR int, so sizes are limited to the int range.
	 */
	public int fileSize;
	public char[] acReserved = new char[128];
	public int[] uiReserved = new int[8];
	/**
	 * Null until the first encode or decode; encoding sets each slot to zero before writing it.
	 */
	public BigInteger[] u64Reserved = new BigInteger[4];

//--- _qisa_save_logdump_info_t : Public Methods ------------------------------------

	public qisa_save_logdump_info_t() {
	}

//------ Encoder and Decoder -------------------------------


	public void xdr_encode(XDRStream xdrs ) {

		xdrs.xdr_encode_int(fileSize);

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

		// Read first because it was written first; XDR has no tags to find it elsewhere in the
		// stream.
		fileSize = xdrs.xdr_decode_int();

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
