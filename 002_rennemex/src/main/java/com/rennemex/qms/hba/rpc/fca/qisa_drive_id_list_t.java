/*
 * Moves a header, a status, an int count, a one-entry qisa_drive_id_t array and the reserved block
 * (128 chars, 8 ints, 4 BigIntegers) through an XDR stream. The count and the array are
 * independent: nDriveIds travels as a plain int, while exactly one entry is written and read in
 * every case. Decoding rebuilds each member in encoding order.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_drive_id_list_t implements XDRType {
	public qisa_header_t hdr;
	public qisa_status_t status;
	public int nDriveIds;
	public qisa_drive_id_t[] driveIdList;
	public char[] acReserved;
	public int[] uiReserved;
	public BigInteger[] ullReserved;

	public qisa_drive_id_list_t() {
		hdr = new qisa_header_t();
		status = new qisa_status_t();
		driveIdList = new qisa_drive_id_t[1];
		acReserved = new char[128];
		uiReserved = new int[8];
		ullReserved = new BigInteger[4];
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		// The loop below does not use this value; with nDriveIds set to 3, the stream still
		// carries a single qisa_drive_id_t.
		xdrs.xdr_encode_int(nDriveIds);
		// An entry the caller left empty is set to a new empty qisa_drive_id_t before encoding.
		for (int i0 = 0; i0 < 1; ++i0) {
			if (driveIdList[i0] == null) {
				driveIdList[i0] = new qisa_drive_id_t();
			}
			driveIdList[i0].xdr_encode(xdrs);
		}
		for (int i0 = 0; i0 < 128; ++i0) {
			xdrs.xdr_encode_char(acReserved[i0]);
		}
		for (int i0 = 0; i0 < 8; ++i0) {
			xdrs.xdr_encode_int(uiReserved[i0]);
		}
		for (int i0 = 0; i0 < 4; ++i0) {
			// Each reserved slot is zeroed before writing, so zero is sent regardless of what the
			// caller stored.
			ullReserved[i0] = new BigInteger("0");
			xdrs.xdr_encode_BigInteger(ullReserved[i0]);
		}
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		nDriveIds = xdrs.xdr_decode_int();
		// The array is sized 1 whatever count was just decoded, matching the single entry the
		// encoder writes.
		driveIdList = new qisa_drive_id_t[1];
		for (int i0 = 0; i0 < 1; ++i0) {
			driveIdList[i0] = new qisa_drive_id_t();
			driveIdList[i0].xdr_decode(xdrs);
		}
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
