/*
 * Request record for XDR with adapter and sequence numbers, a nested Security block, five
 * integers, a short, a single char and a 63-char reserved array, decoded in encode order.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RestoreDefaultRequest implements XDRType {

	public int iAdapterNumber;
	public int iSequenceNumber;
	public Security security = new Security();
	public int iRestoreScope;
	public int iRestoreDetail;
	public int iCommitValue;
	public int iRestoreDetail2;
	public int iReserved2;
	public short wReserved;
	/**
	 * acVersion is a single char, not an array, and with the 63 reserved chars after it the tail
	 * holds 64 chars.
	 */
	public char acVersion;
	public char acReserved[] = new char[63];

	public RestoreDefaultRequest() {
	}

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iAdapterNumber);
		xdrs.xdr_encode_int(iSequenceNumber);
		security.xdr_encode(xdrs);
		xdrs.xdr_encode_int(iRestoreScope);
		xdrs.xdr_encode_int(iRestoreDetail);
		xdrs.xdr_encode_int(iCommitValue);
		xdrs.xdr_encode_int(iRestoreDetail2);
		xdrs.xdr_encode_int(iReserved2);
		// The short and char fields use their own XDRStream calls, so their size on the wire
		// depends on XDRStream rather than on the Java types.
		xdrs.xdr_encode_short(wReserved);
		xdrs.xdr_encode_char(acVersion);
		// The array must have at least 63 elements here; decode always rebuilds it with exactly
		// 63.
		for(int i = 0;
				i < 63; ++i) xdrs.xdr_encode_char(acReserved[i]);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iAdapterNumber = xdrs.xdr_decode_int();
		iSequenceNumber = xdrs.xdr_decode_int();
		security = new Security(); security.xdr_decode(xdrs);
		iRestoreScope = xdrs.xdr_decode_int();
		iRestoreDetail = xdrs.xdr_decode_int();
		iCommitValue = xdrs.xdr_decode_int();
		iRestoreDetail2 = xdrs.xdr_decode_int();
		iReserved2 = xdrs.xdr_decode_int();
		wReserved = xdrs.xdr_decode_short();
		acVersion = xdrs.xdr_decode_char();
		acReserved = new char[63];
		for(int i = 0;
				i < 63; ++i) acReserved[i] = xdrs.xdr_decode_char();
	}
}
