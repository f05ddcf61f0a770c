/*
 * Lays out a request holding a qisa_wwuln_id_t, an int of flags and three reserved arrays, encoded
 * and decoded field by field in the same fixed order so both sides stay aligned.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_split_lun_req_t implements XDRType {

	public qisa_wwuln_id_t wwuln_id = new qisa_wwuln_id_t ();
	public int flags;
	public char[] acReserved = new char [128];
	public int[] uiReserved = new int [8];
	public BigInteger[] u64Reserved = new BigInteger [4];

	public void xdr_encode (XDRStream xdrs) {
		wwuln_id.xdr_encode (xdrs);
		xdrs.xdr_encode_int (flags);
		for (int i = 0;  i < 128; i++) {
			xdrs.xdr_encode_char (acReserved[i]);
		}
		for (int i = 0;  i < 8; i++) {
			xdrs.xdr_encode_int (uiReserved[i]);
		}
		for (int i = 0;  i < 4; i++) {
			// Each entry is overwritten with zero just before it is sent, so whatever the caller
			// stored is ignored and four zero values always go out.
			u64Reserved[i] = new BigInteger ("0");
			xdrs.xdr_encode_BigInteger (u64Reserved[i]);
		}
	}

	public void xdr_decode (XDRStream xdrs) throws RPCError {
		wwuln_id = new qisa_wwuln_id_t ();
		wwuln_id.xdr_decode (xdrs);
		flags = xdrs.xdr_decode_int ();
		acReserved = new char[128];
		for (int i = 0;  i < 128; i++) {
			acReserved[i] = xdrs.xdr_decode_char ();
		}
		uiReserved = new int[8];
		for (int i = 0;  i < 8; i++) {
			uiReserved[i] = xdrs.xdr_decode_int ();
		}
		u64Reserved = new BigInteger[4];
		for (int i = 0;  i < 4; i++) {
			u64Reserved[i] = xdrs.xdr_decode_BigInteger ();
		}
	}
}
