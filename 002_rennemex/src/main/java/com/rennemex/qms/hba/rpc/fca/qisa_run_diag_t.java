/*
 * Carries a run-diagnostic message over XDR: a header, a status block and a diagnostic id, then
 * reserved blocks of 128 chars, 8 ints and 4 64-bit values. Encoder and decoder share one field
 * order, which must stay identical on both sides.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_run_diag_t implements XDRType {

	public qisa_header_t hdr = new qisa_header_t();
	public qisa_status_t status = new qisa_status_t();
	public qisa_diag_id_t diag_id = new qisa_diag_id_t();
	public char[] acReserved = new char[128];
	public int[] uiReserved = new int[8];
	/**
	 * Elements start as null; xdr_encode fills them with zero before writing, and xdr_decode
	 * replaces the whole array.
	 */
	public BigInteger[] u64Reserved = new BigInteger[4];

//--- _qisa_run_diag_t : Public Methods ------------------------------------

	public qisa_run_diag_t() {
	}


//------ Encoder and Decoder -------------------------------


	public void xdr_encode(XDRStream xdrs ) {

		hdr.xdr_encode(xdrs);

		status.xdr_encode(xdrs);

		diag_id.xdr_encode(xdrs);

		// Writes exactly 128 entries, so the array needs at least that many slots.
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

		// Fields are replaced one by one, so a failure in a later nested decode leaves earlier
		// fields already holding new data.
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);

		status = new qisa_status_t();
		status.xdr_decode(xdrs);

		diag_id = new qisa_diag_id_t();
		diag_id.xdr_decode(xdrs);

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
