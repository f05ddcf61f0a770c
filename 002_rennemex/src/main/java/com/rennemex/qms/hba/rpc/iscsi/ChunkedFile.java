/*
 * Carries one chunk of a file transfer over XDR with a cookie, a Security header, chunk counters
 * and a data buffer, and may link further chunks through next; those are written after a presence
 * flag in the same stream.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class ChunkedFile implements XDRType {
	// File management
	public int        iFileCookie;
	public Security   security = new Security();
	public int        iAdapterNumber;
	public int        iNumberOfChunks;
	public int        iCurrentChunk;
	public int        iFileType;
	public int        iChunkSize;
	public int        iSequenceNumber;
	public int        iCommitValue;

	// Miscellaneous items
	public byte []    data = new byte[500000];
	public int        iReserved;

	public ChunkedFile next;

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iFileCookie);
		security.xdr_encode(xdrs);
		xdrs.xdr_encode_int(iAdapterNumber);
		xdrs.xdr_encode_int(iNumberOfChunks);
		xdrs.xdr_encode_int(iCurrentChunk);
		xdrs.xdr_encode_int(iFileType);
		xdrs.xdr_encode_int(iChunkSize);
		xdrs.xdr_encode_int(iSequenceNumber);
		xdrs.xdr_encode_int(iCommitValue);
		// The buffer is passed with a length of 500000 on both encode and decode, so the two sides
		// must agree on that value.
		xdrs.xdr_encode_opaque(data, 500000);
		xdrs.xdr_encode_int(iReserved);
		xdrs.xdr_encode_boolean(next != null);
		if(next != null) next.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iFileCookie = xdrs.xdr_decode_int();
		security = new Security();
		security.xdr_decode(xdrs);
		iAdapterNumber = xdrs.xdr_decode_int();
		iNumberOfChunks = xdrs.xdr_decode_int();
		iCurrentChunk = xdrs.xdr_decode_int();
		iFileType = xdrs.xdr_decode_int();
		iChunkSize = xdrs.xdr_decode_int();
		iSequenceNumber = xdrs.xdr_decode_int();
		iCommitValue = xdrs.xdr_decode_int();
		data = xdrs.xdr_decode_opaque(500000);
		iReserved = xdrs.xdr_decode_int();
		// Resetting next before the flag check stops a chain from an earlier decode from lingering
		// when the stream ends the list here.
		next = null;
		if(xdrs.xdr_decode_boolean()) {
			next = new ChunkedFile();
			next.xdr_decode(xdrs);
		}
	}
}
