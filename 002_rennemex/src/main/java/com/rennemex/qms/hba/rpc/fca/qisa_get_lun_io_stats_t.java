/*
 * Serializes hdr, status, lun_stats_req and lun_stats_info through an XDRStream, followed by
 * reserved blocks of 128 chars, 8 ints and 4 BigIntegers. Both directions walk the members in the
 * same order. The stream carries only positional values, so a mismatch would misread every later
 * field.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_get_lun_io_stats_t implements XDRType {

	public qisa_header_t hdr;
	public qisa_status_t status;
	public qisa_lun_io_stats_req_t lun_stats_req;
	public qisa_lun_io_stats_info_t lun_stats_info;
	public char[] acReserved;
	public int[] uiReserved;
	public BigInteger[] u64Reserved;

	public qisa_get_lun_io_stats_t() {
		hdr = new qisa_header_t();
		status = new qisa_status_t();
		lun_stats_req = new qisa_lun_io_stats_req_t();
		lun_stats_info = new qisa_lun_io_stats_info_t();
		// xdr_encode loops over exactly 128, 8 and 4 entries; replacing these with shorter arrays
		// throws ArrayIndexOutOfBoundsException during encoding.
		acReserved = new char[128];
		uiReserved = new int[8];
		u64Reserved = new BigInteger[4];
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		int i;
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		lun_stats_req.xdr_encode(xdrs);
		lun_stats_info.xdr_encode(xdrs);
		for (i = 0; i < 128; i++) {
			xdrs.xdr_encode_char(acReserved[i]);
		}
		for (i = 0; i < 8; i++) {
			xdrs.xdr_encode_int(uiReserved[i]);
		}
		for (i = 0; i < 4; i++) {
			// The slot is overwritten with zero before writing, so this block always goes out as
			// four zeros and the field is left zeroed afterwards.
			u64Reserved[i] = new BigInteger("0");
			xdrs.xdr_encode_BigInteger(u64Reserved[i]);
		}
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		int i;
		// Fresh objects replace the existing members rather than being filled in place, so earlier
		// references to hdr or the stats objects keep their prior contents.
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		lun_stats_req = new qisa_lun_io_stats_req_t();
		lun_stats_req.xdr_decode(xdrs);
		lun_stats_info = new qisa_lun_io_stats_info_t();
		lun_stats_info.xdr_decode(xdrs);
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
