/*
 * Encodes a wwuln_id, a key length with a 16-char key, then 128 chars, 8 ints and 4 big integers
 * of reserved space, and decodes the same sequence back into new arrays.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

/**
 * Class to hold Cluster information.
 */
public class qisa_clstr_cached_lun_req_t implements XDRType {

	public qisa_wwuln_id_t wwuln_id = new qisa_wwuln_id_t();
	public int cluster_key_len;
	public char[] cluster_key = new char[16];
	public char[] acReserved = new char[128];
	public int[] uiReserved = new int[8];
	public BigInteger[] u64Reserved = new BigInteger[4];

	@Override
	public void xdr_encode(XDRStream xdrs) {
		wwuln_id.xdr_encode(xdrs);
		// cluster_key_len is sent as given and never checked against the array; all 16 key chars
		// go out whatever its value, so a length of 4 still sends 16 chars.
		xdrs.xdr_encode_int(cluster_key_len);
		for (int i = 0; i < 16; i++)
			xdrs.xdr_encode_char(cluster_key[i]);
		for (int i = 0; i < 128; i++)
			xdrs.xdr_encode_char(acReserved[i]);
		for (int i = 0; i < 8; i++)
			xdrs.xdr_encode_int(uiReserved[i]);
		// Zero replaces every 64-bit reserved slot before it is written.
		for (int i = 0; i < 4; i++) {
			u64Reserved[i] = new BigInteger("0");
			xdrs.xdr_encode_BigInteger(u64Reserved[i]);
		}
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		wwuln_id = new qisa_wwuln_id_t();
		wwuln_id.xdr_decode(xdrs);
		cluster_key_len = xdrs.xdr_decode_int();
		cluster_key = new char[16];
		for (int i = 0; i < 16; i++)
			cluster_key[i] = xdrs.xdr_decode_char();
		acReserved = new char[128];
		for (int i = 0; i < 128; i++)
			acReserved[i] = xdrs.xdr_decode_char();
		uiReserved = new int[8];
		for (int i = 0; i < 8; i++)
			uiReserved[i] = xdrs.xdr_decode_int();
		u64Reserved = new BigInteger[4];
		for (int i = 0; i < 4; i++)
			u64Reserved[i] = xdrs.xdr_decode_BigInteger();
	}
}
