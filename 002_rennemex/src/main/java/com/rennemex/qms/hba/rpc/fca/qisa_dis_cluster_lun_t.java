/*
 * Moves a qisa_header_t, a qisa_status_t and a qisa_clstr_cached_lun_req_t through an XDR stream,
 * followed by the reserved block of 128 chars, 8 ints and 4 BigIntegers. Encoding delegates to
 * each nested type in field order. Decoding rebuilds every member from new objects in that same
 * order, so the two methods must list the fields identically or every later field shifts.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_dis_cluster_lun_t implements XDRType {
	public qisa_header_t hdr;
	public qisa_status_t status;
	public qisa_clstr_cached_lun_req_t clstr_lun_req;
	public char[] acReserved;
	public int[] uiReserved;
	public BigInteger[] u64Reserved;

	public qisa_dis_cluster_lun_t() {
		hdr = new qisa_header_t();
		status = new qisa_status_t();
		clstr_lun_req = new qisa_clstr_cached_lun_req_t();
		acReserved = new char[128];
		uiReserved = new int[8];
		u64Reserved = new BigInteger[4];
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		// The nested members must be non-null here; the constructor and xdr_decode both set them.
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		clstr_lun_req.xdr_encode(xdrs);
		for (int i0 = 0; i0 < 128; ++i0) {
			xdrs.xdr_encode_char(acReserved[i0]);
		}
		for (int i0 = 0; i0 < 8; ++i0) {
			xdrs.xdr_encode_int(uiReserved[i0]);
		}
		for (int i0 = 0; i0 < 4; ++i0) {
			// Each reserved slot is reset to zero before writing, which replaces any value the
			// caller put there.
			u64Reserved[i0] = new BigInteger("0");
			xdrs.xdr_encode_BigInteger(u64Reserved[i0]);
		}
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		clstr_lun_req = new qisa_clstr_cached_lun_req_t();
		clstr_lun_req.xdr_decode(xdrs);
		acReserved = new char[128];
		for (int i0 = 0; i0 < 128; ++i0) {
			acReserved[i0] = xdrs.xdr_decode_char();
		}
		uiReserved = new int[8];
		for (int i0 = 0; i0 < 8; ++i0) {
			uiReserved[i0] = xdrs.xdr_decode_int();
		}
		u64Reserved = new BigInteger[4];
		for (int i0 = 0; i0 < 4; ++i0) {
			u64Reserved[i0] = xdrs.xdr_decode_BigInteger();
		}
	}
}
