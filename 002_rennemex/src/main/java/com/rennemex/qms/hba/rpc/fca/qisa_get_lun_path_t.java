/*
 * Serializes hdr, status, lun_path_req (a qisa_lun_id_t) and lun_path_info through an XDRStream,
 * followed by reserved blocks of 128 chars, 8 ints and 4 BigIntegers in ullReserved. Decoding
 * reads back in the order encoding writes. Adding or moving a member means changing both methods
 * together.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_get_lun_path_t implements XDRType {

	public qisa_header_t hdr;
	public qisa_status_t status;
	public qisa_lun_id_t lun_path_req;
	public qisa_lun_path_info_t lun_path_info;
	public char[] acReserved;
	public int[] uiReserved;
	public BigInteger[] ullReserved;

	public qisa_get_lun_path_t() {
		hdr = new qisa_header_t();
		status = new qisa_status_t();
		lun_path_req = new qisa_lun_id_t();
		lun_path_info = new qisa_lun_path_info_t();
		// These sizes must stay equal to the 128, 8 and 4 loop bounds in xdr_encode, or encoding
		// fails with ArrayIndexOutOfBoundsException.
		acReserved = new char[128];
		uiReserved = new int[8];
		ullReserved = new BigInteger[4];
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		int i;
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		lun_path_req.xdr_encode(xdrs);
		lun_path_info.xdr_encode(xdrs);
		for (i = 0; i < 128; i++) {
			xdrs.xdr_encode_char(acReserved[i]);
		}
		for (i = 0; i < 8; i++) {
			xdrs.xdr_encode_int(uiReserved[i]);
		}
		for (i = 0; i < 4; i++) {
			// The slot is forced to zero before writing, so the four reserved values on the stream
			// are zeros regardless of what the caller set.
			ullReserved[i] = new BigInteger("0");
			xdrs.xdr_encode_BigInteger(ullReserved[i]);
		}
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		int i;
		// Decoding allocates new member objects instead of reusing the existing ones, so data held
		// through older references is not updated.
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		lun_path_req = new qisa_lun_id_t();
		lun_path_req.xdr_decode(xdrs);
		lun_path_info = new qisa_lun_path_info_t();
		lun_path_info.xdr_decode(xdrs);
		acReserved = new char[128];
		for (i = 0; i < 128; i++) {
			acReserved[i] = xdrs.xdr_decode_char();
		}
		uiReserved = new int[8];
		for (i = 0; i < 8; i++) {
			uiReserved[i] = xdrs.xdr_decode_int();
		}
		ullReserved = new BigInteger[4];
		for (i = 0; i < 4; i++) {
			ullReserved[i] = xdrs.xdr_decode_BigInteger();
		}
	}

}
