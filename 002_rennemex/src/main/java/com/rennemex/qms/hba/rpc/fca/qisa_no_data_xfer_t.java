/*
 * Converts a request frame that has a header and status but no payload. After the header and
 * status it carries 128 chars, 8 ints and 4 BigIntegers as fixed padding. Encode and decode visit
 * these in the same order. Each array is read at its full fixed length, so a shorter array
 * assigned to a field makes encoding throw partway.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_no_data_xfer_t implements XDRType {

	public qisa_header_t hdr = new qisa_header_t();

	public qisa_status_t status = new qisa_status_t();

	public char[] acReserved = new char[128];

	public int[] uiReserved = new int[8];

	public BigInteger[] u64Reserved = new BigInteger[4];

	/**
	 * xdr_encode qisa_no_data_xfer_t
	 * 
	 * @param xdrs
	 */
	@Override
	public void xdr_encode(XDRStream xdrs) {
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		for (int i = 0; i < 128; i++) {
			xdrs.xdr_encode_char(acReserved[i]);
		}
		for (int i = 0; i < 8; i++) {
			xdrs.xdr_encode_int(uiReserved[i]);
		}
		for (int i = 0; i < 4; i++) {
			// Each entry is overwritten with zero before it is sent, so the array's earlier
			// contents never reach the stream.
			u64Reserved[i] = new BigInteger("0");
			xdrs.xdr_encode_BigInteger(u64Reserved[i]);
		}
	}

	/**
	 * xdr_decode qisa_no_data_xfer_t
	 * 
	 * @param xdrs
	 */
	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		// Decode builds new arrays, so arrays held elsewhere from before keep their old values.
		acReserved = new char[128];
		for (int i = 0; i < 128; i++) {
			acReserved[i] = xdrs.xdr_decode_char();
		}
		uiReserved = new int[8];
		for (int i = 0; i < 8; i++) {
			uiReserved[i] = xdrs.xdr_decode_int();
		}
		u64Reserved = new BigInteger[4];
		for (int i = 0; i < 4; i++) {
			u64Reserved[i] = xdrs.xdr_decode_BigInteger();
		}
	}

}
