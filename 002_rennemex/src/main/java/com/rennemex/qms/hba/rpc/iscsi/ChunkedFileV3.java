/*
 * Carries one file-transfer chunk over XDR like ChunkedFile, but adds iFileSize after iChunkSize,
 * a Status record after iCommitValue, and two more reserved ints, so the two layouts are not
 * interchangeable on the wire. Further chunks hang off next and are sent after a presence flag.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class ChunkedFileV3 implements XDRType {
	// File management
	public int        iFileCookie;
	public Security   security = new Security();
	public int        iAdapterNumber;
	public int        iNumberOfChunks;
	public int        iCurrentChunk;
	public int        iFileType;
	public int        iChunkSize;
	public int        iFileSize;
	public int        iSequenceNumber;
	public int        iCommitValue;
	public Status status = new Status();

	// Miscellaneous items
	public byte []    data = new byte[500000];
	public int        iReserved;
	public int        iReserved2;
	public int        iReserved3;

	public ChunkedFileV3 next;

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iFileCookie);
		security.xdr_encode(xdrs);
		xdrs.xdr_encode_int(iAdapterNumber);
		xdrs.xdr_encode_int(iNumberOfChunks);
		xdrs.xdr_encode_int(iCurrentChunk);
		xdrs.xdr_encode_int(iFileType);
		xdrs.xdr_encode_int(iChunkSize);
		xdrs.xdr_encode_int(iFileSize);
		xdrs.xdr_encode_int(iSequenceNumber);
		xdrs.xdr_encode_int(iCommitValue);
		status.xdr_encode(xdrs);
		// data is handed over with a length of 500000; decode requests the same length, and the
		// two must match.
		xdrs.xdr_encode_opaque(data, 500000);
		xdrs.xdr_encode_int(iReserved);
		xdrs.xdr_encode_int(iReserved2);
		xdrs.xdr_encode_int(iReserved3);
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
		iFileSize = xdrs.xdr_decode_int();
		iSequenceNumber = xdrs.xdr_decode_int();
		iCommitValue = xdrs.xdr_decode_int();
		status = new Status();
		// Status is read between iCommitValue and the data buffer, matching where encode writes
		// it.
		status.xdr_decode(xdrs);
		data = xdrs.xdr_decode_opaque(500000);
		iReserved = xdrs.xdr_decode_int();
		iReserved2 = xdrs.xdr_decode_int();
		iReserved3 = xdrs.xdr_decode_int();
		// next is cleared before the flag is read so that, when the flag is false, no chunk from
		// an earlier decode stays linked.
		next = null;
		if(xdrs.xdr_decode_boolean()) {
			next = new ChunkedFileV3();
			next.xdr_decode(xdrs);
		}
	}
}
