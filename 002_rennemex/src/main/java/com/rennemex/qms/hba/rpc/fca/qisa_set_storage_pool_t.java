/*
 * Set-storage-pool message: a header, a status and a storage pool request block, followed by a
 * reserved tail of 128 chars, 8 ints and 4 64-bit values. Both directions traverse the fields in
 * identical order. The constructor sizes every array to the loop bounds, so a freshly built object
 * encodes without index errors.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_set_storage_pool_t implements XDRType {
	/*
	 * Public Fields *
	 */

	public qisa_header_t hdr;
	public qisa_status_t status;
	public qisa_storage_pool_req_t storage_pool_req;
	public char[] acReserved;
	public int[] uiReserved;
	public BigInteger[] u64Reserved;

	/*
	 * Initializers *
	 */

	public qisa_set_storage_pool_t() {
		hdr = new qisa_header_t();
		status = new qisa_status_t();
		storage_pool_req = new qisa_storage_pool_req_t();
		acReserved = new char[128];
		uiReserved = new int[8];
		u64Reserved = new BigInteger[4];
	}

	/*
	 * Method definitions *
	 */

	@Override
	public void xdr_encode(XDRStream xdrs) {
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		storage_pool_req.xdr_encode(xdrs);

		for (int i=0; i<128; i++ ) {
			xdrs.xdr_encode_char(acReserved[i]);
		}

		for (int i=0; i<8; i++ ) {
			xdrs.xdr_encode_int(uiReserved[i]);
		}

		// Encoding resets each of the four slots to zero first, which also fills the null entries
		// left by the constructor, so any caller values here are never sent.
		for (int i=0; i<4; i++ ) {
			u64Reserved[i]= new BigInteger("0");
			xdrs.xdr_encode_BigInteger(u64Reserved[i]);
		}

	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		storage_pool_req = new qisa_storage_pool_req_t();
		storage_pool_req.xdr_decode(xdrs);
		acReserved = new char[128];
		for (int i=0; i<128; i++ ) {
			acReserved[i] = xdrs.xdr_decode_char();
		}

		uiReserved = new int[8];
		for (int i=0; i<8; i++ ) {
			uiReserved[i] = xdrs.xdr_decode_int();
		}

		u64Reserved = new BigInteger[4];
		for (int i=0; i<4; i++ ) {
			u64Reserved[i] = xdrs.xdr_decode_BigInteger();
		}

	}

}
