/*
 * Lays out a drive request of a qisa_wwuln_id_t followed by 128 reserved chars, 8 reserved ints
 * and 4 reserved BigInteger values, in a fixed order shared by encode and decode.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_storage_drive_req_t implements XDRType {

	public qisa_wwuln_id_t wwuln_id = new qisa_wwuln_id_t ();
	public char[] acReserved = new char [128];
	public int[] uiReserved = new int [8];
	public BigInteger[] u64Reserved = new BigInteger [4];

	public void xdr_encode (XDRStream xdrs) {
		wwuln_id.xdr_encode (xdrs);
		for (int i = 0;  i < 128; i++) {
			xdrs.xdr_encode_char (acReserved[i]);
		}
		for (int i = 0;  i < 8; i++) {
			xdrs.xdr_encode_int (uiReserved[i]);
		}
		for (int i = 0;  i < 4; i++) {
			// Every slot is set to zero right before sending, which also fills the null entries
			// the array starts with, so values set by the caller are not transmitted.
			u64Reserved[i] = new BigInteger ("0");
			xdrs.xdr_encode_BigInteger (u64Reserved[i]);
		}
	}

	public void xdr_decode (XDRStream xdrs) throws RPCError {
		wwuln_id = new qisa_wwuln_id_t ();
		wwuln_id.xdr_decode (xdrs);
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
