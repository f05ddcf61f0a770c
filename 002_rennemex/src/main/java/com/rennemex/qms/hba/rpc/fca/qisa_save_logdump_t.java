/*
 * Carries a full save-log-dump message over XDR: header, status, the nested request, the nested
 * info, then reserved char, int and 64-bit blocks. Both methods visit these in the same sequence.
 * The nested request and info each bring their own reserved blocks, so the stream holds three sets
 * of them in a row.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_save_logdump_t implements XDRType {

	public qisa_header_t hdr = new qisa_header_t();
	public qisa_status_t status = new qisa_status_t();
	/**
	 * Travels before save_logdump_info, and the decoder reads them in the same order.
	 */
	public qisa_save_logdump_req_t save_logdump_req = new qisa_save_logdump_req_t();
	public qisa_save_logdump_info_t save_logdump_info = new qisa_save_logdump_info_t();
	public char[] acReserved = new char[128];
	public int[] uiReserved = new int[8];
	public BigInteger[] u64Reserved = new BigInteger[4];

//--- _qisa_save_logdump_t : Public Methods ------------------------------------

	public qisa_save_logdump_t() {
	}

//------ Encoder and Decoder -------------------------------


	public void xdr_encode(XDRStream xdrs ) {

		hdr.xdr_encode(xdrs);

		status.xdr_encode(xdrs);

		save_logdump_req.xdr_encode(xdrs);

		save_logdump_info.xdr_encode(xdrs);

		// These are the outer reserved chars, written after both nested parts have finished their
		// own reserved blocks.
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

		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);

		status = new qisa_status_t();
		status.xdr_decode(xdrs);

		// Nested parts are rebuilt in wire order; swapping these two steps would read info bytes
		// as request bytes.
		save_logdump_req = new qisa_save_logdump_req_t();
		save_logdump_req.xdr_decode(xdrs);

		save_logdump_info = new qisa_save_logdump_info_t();
		save_logdump_info.xdr_decode(xdrs);

		acReserved = new char[128];
		for (int i=0; i<128; i++) {
			acReserved[i] = xdrs.xdr_decode_char();
		}

		uiReserved = new int[8];
		for (int i=0; i<8; i++) {
			uiReserved[i] = xdrs.xdr_decode_int();
		}

		// The 64-bit values are read as sent; only the encoder forces them to zero.
		u64Reserved = new BigInteger[4];
		for (int i=0; i<4; i++) {
			u64Reserved[i] = xdrs.xdr_decode_BigInteger();
		}

	}

}
