/*
 * Carries one target device record as a flat run of XDR values: fixed-length char and int arrays,
 * plain ints and chars, and a few BigInteger slots. xdr_encode writes every field in declaration
 * order, and xdr_decode reads them back in that same order. The two methods must therefore list
 * fields identically, because adding, dropping or reordering a field in only one of them shifts
 * every later value on the stream. The constructor sizes each array to the count the loops use.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_tgt_dev_info_t implements XDRType {
	/**
	 * Each array's length is set by the constructor and by the matching loop bound in both
	 * methods. Encode reads exactly that many elements, so an array replaced with a shorter one
	 * throws ArrayIndexOutOfBoundsException, and extra elements of a longer one are never sent.
	 */
	public char reserved[/* 4 */];
	public int tgt_idx;
	public int tgt_state;
	public int tgt_attrib;
	public int tgt_mp_virt;
	public int tgt_mp_sup;
	public char tgt_domain;
	public char tgt_iqn[/* 256 */];
	public char tgt_wwpn[/* 8 */];
	public char tgt_wwnn[/* 8 */];
	public char tgt_pid[/* 3 */];
	public int tgt_vp_idx;
	public char tgt_portal_att;
	public char tgt_dev_mode;
	public char tgt_hg_map;
	public char tgt_pb_map;
	public char tgt_chap_enbl;
	public char tgt_auth_type;
	public char tgt_chap_sec[/* 100 */];
	public char tgt_vend_id[/* 8 */];
	public char tgt_prod_id[/* 16 */];
	public char tgt_sym_name[/* 128 */];
	public char acReserved[/* 128 */];
	public int uiReserved[/* 8 */];
	/**
	 * The constructor allocates this array but leaves its four entries null. Encode fills them
	 * before use, and only decode stores stream values here.
	 */
	public BigInteger u64Reserved[/* 4 */];

	public qisa_tgt_dev_info_t() {
		this.reserved = new char[4];
		this.tgt_iqn = new char[256];
		this.tgt_wwpn = new char[8];
		this.tgt_wwnn = new char[8];
		this.tgt_pid = new char[3];
		this.tgt_chap_sec = new char[100];
		this.tgt_vend_id = new char[8];
		this.tgt_prod_id = new char[16];
		this.tgt_sym_name = new char[128];
		this.acReserved = new char[128];
		this.uiReserved = new int[8];
		this.u64Reserved = new BigInteger[4];
	}

	/**
	 * Writes 4 chars, five ints, one char, 256+8+8+3 chars, an int, six single chars, then
	 * 100+8+16+128+128 chars, 8 ints and 4 BigIntegers. It always writes the full array lengths,
	 * whatever text they hold.
	 */
	public void xdr_encode(XDRStream xdrs) {
		for (int i = 0; i < 4; ++i) {
			xdrs.xdr_encode_char(reserved[i]);
		}

		xdrs.xdr_encode_int(tgt_idx);
		xdrs.xdr_encode_int(tgt_state);
		xdrs.xdr_encode_int(tgt_attrib);
		xdrs.xdr_encode_int(tgt_mp_virt);
		xdrs.xdr_encode_int(tgt_mp_sup);
		xdrs.xdr_encode_char(tgt_domain);

		for (int i = 0; i < 256; ++i) {
			xdrs.xdr_encode_char(tgt_iqn[i]);
		}

		for (int i = 0; i < 8; ++i) {
			xdrs.xdr_encode_char(tgt_wwpn[i]);
		}

		for (int i = 0; i < 8; ++i) {
			xdrs.xdr_encode_char(tgt_wwnn[i]);
		}

		for (int i = 0; i < 3; ++i) {
			xdrs.xdr_encode_char(tgt_pid[i]);
		}

		xdrs.xdr_encode_int(tgt_vp_idx);
		xdrs.xdr_encode_char(tgt_portal_att);
		xdrs.xdr_encode_char(tgt_dev_mode);
		xdrs.xdr_encode_char(tgt_hg_map);
		xdrs.xdr_encode_char(tgt_pb_map);
		xdrs.xdr_encode_char(tgt_chap_enbl);
		xdrs.xdr_encode_char(tgt_auth_type);

		for (int i = 0; i < 100; ++i) {
			xdrs.xdr_encode_char(tgt_chap_sec[i]);
		}

		for (int i = 0; i < 8; ++i) {
			xdrs.xdr_encode_char(tgt_vend_id[i]);
		}

		for (int i = 0; i < 16; ++i) {
			xdrs.xdr_encode_char(tgt_prod_id[i]);
		}

		for (int i = 0; i < 128; ++i) {
			xdrs.xdr_encode_char(tgt_sym_name[i]);
		}

		for (int i = 0; i < 128; ++i) {
			xdrs.xdr_encode_char(acReserved[i]);
		}

		for (int i = 0; i < 8; ++i) {
			xdrs.xdr_encode_int(uiReserved[i]);
		}

		for (int i = 0; i < 4; ++i) {
			// Each slot is overwritten with zero before it is written, so anything a caller stored
			// in u64Reserved is replaced on this object and zero is always sent. It also means the
			// null entries left by the constructor never reach the stream.
			u64Reserved[i] = new BigInteger("0");
			xdrs.xdr_encode_BigInteger(u64Reserved[i]);
		}
	}

	/**
	 * Gives each array field a newly allocated array instead of filling the old one, so arrays a
	 * caller kept a reference to are left unchanged. If a read throws RPCError partway, fields
	 * assigned before the failure hold new values and the rest keep their old ones.
	 */
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		reserved = new char[4];
		for (int i = 0; i < 4; ++i) {
			reserved[i] = xdrs.xdr_decode_char();
		}

		tgt_idx = xdrs.xdr_decode_int();
		tgt_state = xdrs.xdr_decode_int();
		tgt_attrib = xdrs.xdr_decode_int();
		tgt_mp_virt = xdrs.xdr_decode_int();
		tgt_mp_sup = xdrs.xdr_decode_int();
		tgt_domain = xdrs.xdr_decode_char();

		tgt_iqn = new char[256];
		for (int i = 0; i < 256; ++i) {
			tgt_iqn[i] = xdrs.xdr_decode_char();
		}

		tgt_wwpn = new char[8];
		for (int i = 0; i < 8; ++i) {
			tgt_wwpn[i] = xdrs.xdr_decode_char();
		}

		tgt_wwnn = new char[8];
		for (int i = 0; i < 8; ++i) {
			tgt_wwnn[i] = xdrs.xdr_decode_char();
		}

		tgt_pid = new char[3];
		for (int i = 0; i < 3; ++i) {
			tgt_pid[i] = xdrs.xdr_decode_char();
		}

		tgt_vp_idx = xdrs.xdr_decode_int();
		tgt_portal_att = xdrs.xdr_decode_char();
		tgt_dev_mode = xdrs.xdr_decode_char();
		tgt_hg_map = xdrs.xdr_decode_char();
		tgt_pb_map = xdrs.xdr_decode_char();
		tgt_chap_enbl = xdrs.xdr_decode_char();
		tgt_auth_type = xdrs.xdr_decode_char();

		tgt_chap_sec = new char[100];
		for (int i = 0; i < 100; ++i) {
			tgt_chap_sec[i] = xdrs.xdr_decode_char();
		}

		tgt_vend_id = new char[8];
		for (int i = 0; i < 8; ++i) {
			tgt_vend_id[i] = xdrs.xdr_decode_char();
		}

		tgt_prod_id = new char[16];
		for (int i = 0; i < 16; ++i) {
			tgt_prod_id[i] = xdrs.xdr_decode_char();
		}

		tgt_sym_name = new char[128];
		for (int i = 0; i < 128; ++i) {
			tgt_sym_name[i] = xdrs.xdr_decode_char();
		}

		acReserved = new char[128];
		for (int i = 0; i < 128; ++i) {
			acReserved[i] = xdrs.xdr_decode_char();
		}

		uiReserved = new int[8];
		for (int i = 0; i < 8; ++i) {
			uiReserved[i] = xdrs.xdr_decode_int();
		}

		u64Reserved = new BigInteger[4];
		for (int i = 0; i < 4; ++i) {
			u64Reserved[i] = xdrs.xdr_decode_BigInteger();
		}
	}
}
