/*
 * Serializes one record to and from an XDRStream as a fixed sequence: hdr, status,
 * host_pcie_stats, then 128 chars, 8 ints and 4 BigIntegers of reserved space. xdr_encode writes
 * the members in one order and xdr_decode reads them back in that same order. Reordering either
 * method breaks the pairing.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_get_host_pcie_stats_t implements XDRType {

	public qisa_header_t hdr;
	public qisa_status_t status;
	public qisa_host_pcie_stats_t host_pcie_stats;
	public char[] acReserved;
	public int[] uiReserved;
	public BigInteger[] u64Reserved;

	public qisa_get_host_pcie_stats_t() {
		hdr = new qisa_header_t();
		status = new qisa_status_t();
		host_pcie_stats = new qisa_host_pcie_stats_t();
		// Encoding indexes exactly 128, 8 and 4 entries, so assigning shorter arrays to these
		// fields makes xdr_encode throw ArrayIndexOutOfBoundsException.
		acReserved = new char[128];
		uiReserved = new int[8];
		u64Reserved = new BigInteger[4];
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		int i;
		hdr.xdr_encode(xdrs);
		status.xdr_encode(xdrs);
		host_pcie_stats.xdr_encode(xdrs);
		for (i = 0; i < 128; i++) {
			xdrs.xdr_encode_char(acReserved[i]);
		}
		for (i = 0; i < 8; i++) {
			xdrs.xdr_encode_int(uiReserved[i]);
		}
		for (i = 0; i < 4; i++) {
			// Every slot is replaced with zero just before it is written, so the stream carries
			// zeros here whatever the caller stored.
			u64Reserved[i] = new BigInteger("0");
			xdrs.xdr_encode_BigInteger(u64Reserved[i]);
		}
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		int i;
		hdr = new qisa_header_t();
		hdr.xdr_decode(xdrs);
		status = new qisa_status_t();
		status.xdr_decode(xdrs);
		host_pcie_stats = new qisa_host_pcie_stats_t();
		host_pcie_stats.xdr_decode(xdrs);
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
