/*
 * Describes an information record as a flat sequence of ints, chars, fixed-length char arrays, a
 * BigInteger and reserved blocks, written and read strictly in declaration order. No lengths are
 * sent for the arrays, so both sides rely on the fixed sizes here: 64, 256, 32, 128, 8 and 4
 * entries.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_ssd_lun_info_t implements XDRType {

	public int flags;
	public int exts;
	public int lun_size;
	public char[] symb_name = new char [64];
	public int reserved0;
	/**
	 * Starts at zero so that encoding an untouched instance has a non-null value to write.
	 */
	public BigInteger mirror_peer_id = new BigInteger ("0");
	/**
	 * Sent alongside the 256-char slun_wwuln, but neither method uses it to limit how many chars
	 * are written or read; the full array always travels.
	 */
	public int slun_wwuln_size;
	public char slun_wwuln_cset;
	public char reserved1;
	public char[] slun_wwuln = new char [256];
	public int offline_reason;
	public char[] reserved2 = new char [32];
	public char[] acReserved = new char [128];
	public int[] uiReserved = new int [8];
	public BigInteger[] u64Reserved = new BigInteger [4];

	public void xdr_encode (XDRStream xdrs) {
		xdrs.xdr_encode_int (flags);
		xdrs.xdr_encode_int (exts);
		xdrs.xdr_encode_int (lun_size);
		for (int i = 0;  i < 64; i++) {
			xdrs.xdr_encode_char (symb_name[i]);
		}
		xdrs.xdr_encode_int (reserved0);
		xdrs.xdr_encode_BigInteger (mirror_peer_id);
		xdrs.xdr_encode_int (slun_wwuln_size);
		xdrs.xdr_encode_char (slun_wwuln_cset);
		xdrs.xdr_encode_char (reserved1);
		for (int i = 0;  i < 256; i++) {
			xdrs.xdr_encode_char (slun_wwuln[i]);
		}
		xdrs.xdr_encode_int (offline_reason);
		for (int i = 0;  i < 32; i++) {
			xdrs.xdr_encode_char (reserved2[i]);
		}
		for (int i = 0;  i < 128; i++) {
			xdrs.xdr_encode_char (acReserved[i]);
		}
		for (int i = 0;  i < 8; i++) {
			xdrs.xdr_encode_int (uiReserved[i]);
		}
		for (int i = 0;  i < 4; i++) {
			// Each reserved BigInteger slot is replaced with zero before being written, so values
			// set by the caller never reach the stream.
			u64Reserved[i] = new BigInteger ("0");
			xdrs.xdr_encode_BigInteger (u64Reserved[i]);
		}
	}

	public void xdr_decode (XDRStream xdrs) throws RPCError {
		flags = xdrs.xdr_decode_int ();
		exts = xdrs.xdr_decode_int ();
		lun_size = xdrs.xdr_decode_int ();
		symb_name = new char[64];
		for (int i = 0;  i < 64; i++) {
			symb_name[i] = xdrs.xdr_decode_char ();
		}
		reserved0 = xdrs.xdr_decode_int ();
		mirror_peer_id = xdrs.xdr_decode_BigInteger ();
		slun_wwuln_size = xdrs.xdr_decode_int ();
		slun_wwuln_cset = xdrs.xdr_decode_char ();
		reserved1 = xdrs.xdr_decode_char ();
		slun_wwuln = new char[256];
		for (int i = 0;  i < 256; i++) {
			slun_wwuln[i] = xdrs.xdr_decode_char ();
		}
		offline_reason = xdrs.xdr_decode_int ();
		reserved2 = new char[32];
		for (int i = 0;  i < 32; i++) {
			reserved2[i] = xdrs.xdr_decode_char ();
		}
		acReserved = new char[128];
		for (int i = 0;  i < 128; i++) {
			acReserved[i] = xdrs.xdr_decode_char ();
		}
		uiReserved = new int[8];
		for (int i = 0;  i < 8; i++) {
			uiReserved[i] = xdrs.xdr_decode_int ();
		}
		// Decoded values are kept as received, so these may be non-zero after decoding even though
		// encode only sends zeros.
		u64Reserved = new BigInteger[4];
		for (int i = 0;  i < 4; i++) {
			u64Reserved[i] = xdrs.xdr_decode_BigInteger ();
		}
	}
}
