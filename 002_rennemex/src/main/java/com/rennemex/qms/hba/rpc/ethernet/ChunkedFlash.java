/*
 * Carries one chunk of flash data over XDR and chains more chunks through next. Its wire layout
 * matches ChunkedData, except that the int after iCurrentChunk is a flash type. xdr_encode writes
 * header ints, Security, Status, a 500000-byte buffer and reserved ints, then a presence flag per
 * link. xdr_decode reads the same items in the same order and rebuilds the chain recursively.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

// This structure provided flash chunked data for a QMS request.

public class ChunkedFlash implements XDRType {
	public int iFileCookie;
	public Security security;
	public int iAdapterNumber;
	public int iNumberOfChunks;
	public int iCurrentChunk;
	public int iFlashType;
	public int iChunkSize;
	public int iFileSize;
	public int iSequenceNumber;
	public int iCommitValue;
	public Status status;
	public byte[] data;
	public int iReserved;
	public int iReserved2;
	public int iReserved3;
	public ChunkedFlash next;
	//
	// Construct an instance with its data buffer and nested structures allocated
	public ChunkedFlash() {
		security = new Security();
		status = new Status();
		// Sized to the 500000 length encode hands to xdr_encode_opaque, independent of iChunkSize
		// and iFileSize.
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
			xdrs.xdr_encode_int(iFlashType);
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
			// The flag written before each following chunk is what the decoder checks to decide
			// whether to recurse. A null next writes false and stops the chain.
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
			iFlashType = xdrs.xdr_decode_int();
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
			// Reset so that a chain from an earlier decode into this object is not kept when no
			// further chunk follows.
			next = null;
			if (xdrs.xdr_decode_boolean()) {
				next = new ChunkedFlash();
				next.xdr_decode(xdrs);
			}
		}
	}
}
