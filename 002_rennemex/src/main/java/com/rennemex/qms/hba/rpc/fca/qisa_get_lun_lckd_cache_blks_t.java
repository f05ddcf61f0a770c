/*
 * Serializes hdr, status, wwuln_id and lckd_cache_blks through an XDRStream, then reserved blocks
 * of 128 chars, 8 ints and 4 BigIntegers held in ullReserved. xdr_encode and xdr_decode visit the
 * members in identical order. That shared order is the only thing that maps values on the stream
 * to fields.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_get_lun_lckd_cache_blks_t implements XDRType {

	public qisa_header_t hdr;
	public qisa_status_t status;
	public qisa_wwuln_id_t wwuln_id;
	public qisa_lun_lckd_cache_blks_t lckd_cache_blks;
	public char[] acReserved;
	public int[] uiReserved;
	public BigInteger[] ullReserved;

	public qisa_get_lun_lckd_cache_blks_t() {
		hdr = new qisa_header_t();
		status = new qisa_status_t();
		wwuln_id = new qisa_wwuln_id_t();
		lckd_cache_blks = new qisa_lun_lckd_cache_blks_t();
		// The array lengths set here are the ones the encode loops index, so a shorter replacement
		// array makes xdr_encode throw ArrayIndexOutOfBoundsException.
		acReserved = new char[128];
		uiReserved = new int[8];
		ullReserved = new BigInteger[4];
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		int i;
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		wwuln_id.xdr_encode(xdrs);
		lckd_cache_blks.xdr_encode(xdrs);
		for (i = 0; i < 128; i++) {
			xdrs.xdr_encode_char(acReserved[i]);
		}
		for (i = 0; i < 8; i++) {
			xdrs.xdr_encode_int(uiReserved[i]);
		}
		for (i = 0; i < 4; i++) {
			// Each entry becomes zero before it is written, so ullReserved goes out as zeros and
			// reads back as zeros on this object after encoding.
			ullReserved[i] = new BigInteger("0");
			xdrs.xdr_encode_BigInteger(ullReserved[i]);
		}
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		int i;
		// If decoding stops with an RPCError, members already reached hold new objects and the
		// rest keep their previous ones.
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		wwuln_id = new qisa_wwuln_id_t();
		wwuln_id.xdr_decode(xdrs);
		lckd_cache_blks = new qisa_lun_lckd_cache_blks_t();
		lckd_cache_blks.xdr_decode(xdrs);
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
