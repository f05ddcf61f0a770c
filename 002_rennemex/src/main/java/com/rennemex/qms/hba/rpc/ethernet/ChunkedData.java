/*
 * Carries one chunk of a file transfer over XDR and links further chunks through next, so a whole
 * sequence can travel in one message. Each chunk in the chain is followed by a presence flag.
 * xdr_encode writes header ints, the Security and Status blocks, a 500000-byte data buffer and
 * reserved ints. xdr_decode reads them in that same order and rebuilds the chain recursively.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

// This structure provided chunked data for a QMS request.

public class ChunkedData implements XDRType {
	public int iFileCookie;
	public Security security;
	public int iAdapterNumber;
	public int iNumberOfChunks;
	public int iCurrentChunk;
	public int iFileType;
	public int iChunkSize;
	public int iFileSize;
	public int iSequenceNumber;
	public int iCommitValue;
	public Status status;
	public byte[] data;
	public int iReserved;
	public int iReserved2;
	public int iReserved3;
	public ChunkedData next;
	//
	// Construct an instance with its data buffer and nested structures allocated
	public ChunkedData() {
		security = new Security();
		status = new Status();
		// Sized to the 500000 length that encode passes to xdr_encode_opaque, which does not
		// depend on iChunkSize or iFileSize.
		data = new byte[500000];
	}
	//
	// Encode this instance using the specified XDR stream.
	public void xdr_encode(XDRStream xdrs) {
		{
			xdrs.xdr_encode_int(iFileCookie);
		}
		{
			security.xdr_encode(xdrs);
		}
		{
			xdrs.xdr_encode_int(iAdapterNumber);
		}
		{
			xdrs.xdr_encode_int(iNumberOfChunks);
		}
		{
			xdrs.xdr_encode_int(iCurrentChunk);
		}
		{
			xdrs.xdr_encode_int(iFileType);
		}
		{
			xdrs.xdr_encode_int(iChunkSize);
		}
		{
			xdrs.xdr_encode_int(iFileSize);
		}
		{
			xdrs.xdr_encode_int(iSequenceNumber);
		}
		{
			xdrs.xdr_encode_int(iCommitValue);
		}
		{
			status.xdr_encode(xdrs);
		}
		{
			xdrs.xdr_encode_opaque(data, 500000);
		}
		{
			xdrs.xdr_encode_int(iReserved);
		}
		{
			xdrs.xdr_encode_int(iReserved2);
		}
		{
			xdrs.xdr_encode_int(iReserved3);
		}
		{
			// For three chunks the stream holds chunk one, true, chunk two, true, chunk three,
			// false, and each link of the chain adds one recursive call.
			xdrs.xdr_encode_boolean(next != null);
			if (next != null) {
				next.xdr_encode(xdrs);
			}
		}
	}
	//
	// Decode this instance using the specified XDR stream.
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		{
			iFileCookie = xdrs.xdr_decode_int();
		}
		{
			security = new Security();
			security.xdr_decode(xdrs);
		}
		{
			iAdapterNumber = xdrs.xdr_decode_int();
		}
		{
			iNumberOfChunks = xdrs.xdr_decode_int();
		}
		{
			iCurrentChunk = xdrs.xdr_decode_int();
		}
		{
			iFileType = xdrs.xdr_decode_int();
		}
		{
			iChunkSize = xdrs.xdr_decode_int();
		}
		{
			iFileSize = xdrs.xdr_decode_int();
		}
		{
			iSequenceNumber = xdrs.xdr_decode_int();
		}
		{
			iCommitValue = xdrs.xdr_decode_int();
		}
		{
			status = new Status();
			status.xdr_decode(xdrs);
		}
		{
			data = xdrs.xdr_decode_opaque(500000);
		}
		{
			iReserved = xdrs.xdr_decode_int();
		}
		{
			iReserved2 = xdrs.xdr_decode_int();
		}
		{
			iReserved3 = xdrs.xdr_decode_int();
		}
		{
			// Cleared first so the chain ends at this node when the decoded flag is false.
			next = null;
			if (xdrs.xdr_decode_boolean()) {
				next = new ChunkedData();
				next.xdr_decode(xdrs);
			}
		}
	}
}
