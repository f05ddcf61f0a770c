/*
 * Serializes hdr, status, mirror_lun_req and mirror_lun_info through an XDRStream, followed by
 * reserved blocks of 128 chars, 8 ints and 4 BigIntegers. xdr_encode and xdr_decode must list the
 * members in the same order, since the stream has no field markers. A change to one method needs
 * the matching change in the other.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_get_mirror_lun_t implements XDRType {

	public qisa_header_t hdr;
	public qisa_status_t status;
	public qisa_mirror_lun_req_t mirror_lun_req;
	public qisa_mirror_lun_info_t mirror_lun_info;
	public char[] acReserved;
	public int[] uiReserved;
	public BigInteger[] u64Reserved;

	public qisa_get_mirror_lun_t() {
		hdr = new qisa_header_t();
		status = new qisa_status_t();
		mirror_lun_req = new qisa_mirror_lun_req_t();
		mirror_lun_info = new qisa_mirror_lun_info_t();
		// xdr_encode indexes exactly these lengths; a shorter array assigned later makes it throw
		// ArrayIndexOutOfBoundsException.
		acReserved = new char[128];
		uiReserved = new int[8];
		u64Reserved = new BigInteger[4];
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		int i;
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		mirror_lun_req.xdr_encode(xdrs);
		mirror_lun_info.xdr_encode(xdrs);
		for (i = 0; i < 128; i++) {
			xdrs.xdr_encode_char(acReserved[i]);
		}
		for (i = 0; i < 8; i++) {
			xdrs.xdr_encode_int(uiReserved[i]);
		}
		for (i = 0; i < 4; i++) {
			// Overwriting with zero before each write means u64Reserved always leaves as four
			// zeros and stays zeroed on this object.
			u64Reserved[i] = new BigInteger("0");
			xdrs.xdr_encode_BigInteger(u64Reserved[i]);
		}
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		int i;
		// On an RPCError partway through, members already decoded hold new objects while later
		// ones keep their previous values.
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		mirror_lun_req = new qisa_mirror_lun_req_t();
		mirror_lun_req.xdr_decode(xdrs);
		mirror_lun_info = new qisa_mirror_lun_info_t();
		mirror_lun_info.xdr_decode(xdrs);
		acReserved = new char[128];
		for (i = 0; i < 128; i++) {
			acReserved[i] = xdrs.xdr_decode_char();
		}
		uiReserved = new int[8];
		for (i = 0; i < 8; i++) {
			uiReserved[i] = xdrs.xdr_decode_int();
		}
		u64Reserved = new BigInteger[4];
		for (i = 0; i < 4; i++) {
			u64Reserved[i] = xdrs.xdr_decode_BigInteger();
		}
	}

}
