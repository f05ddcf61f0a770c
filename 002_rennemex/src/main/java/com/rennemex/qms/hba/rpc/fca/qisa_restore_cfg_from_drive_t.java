/*
 * Carries a restore-configuration-from-drive message over XDR: a header, a status block and the
 * restore request, then reserved blocks of 128 chars, 8 ints and 4 64-bit values. xdr_encode and
 * xdr_decode walk these fields in one fixed order. XDR carries no field tags, so a change to that
 * order on one side shifts every later field on the other.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_restore_cfg_from_drive_t implements XDRType {

	public qisa_header_t hdr = new qisa_header_t();
	public qisa_status_t status = new qisa_status_t();
	public qisa_restore_cfg_req_t restore_cfg_req = new qisa_restore_cfg_req_t();
	public char[] acReserved = new char[128];
	public int[] uiReserved = new int[8];
	public BigInteger[] u64Reserved = new BigInteger[4];

//--- _qisa_restore_cfg_from_drive_t : Public Methods ------------------------------------

	public qisa_restore_cfg_from_drive_t() {
	}


//------ Encoder and Decoder -------------------------------


	public void xdr_encode(XDRStream xdrs ) {

		// Each nested part writes its whole content into the same stream before the next field
		// starts.
		hdr.xdr_encode(xdrs);

		status.xdr_encode(xdrs);

		restore_cfg_req.xdr_encode(xdrs);

		// Exactly 128 entries are written whatever the array holds, so the array needs at least
		// 128 slots.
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

		// Each part is decoded into a new instance, so objects taken from the old fields keep
		// their old contents. If a nested decode throws, the fields already reassigned stay
		// replaced.
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);

		status = new qisa_status_t();
		status.xdr_decode(xdrs);

		restore_cfg_req = new qisa_restore_cfg_req_t();
		restore_cfg_req.xdr_decode(xdrs);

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
