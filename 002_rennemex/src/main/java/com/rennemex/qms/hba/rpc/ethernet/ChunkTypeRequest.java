package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

//This structure provides the type of chunk back from a previous chunk operation.
public class ChunkTypeRequest implements XDRType {
	/**
	 * The wire order is security, adapter number, chunk count, current chunk, flash type, three
	 * reserved ints, then two 64-char blocks; encode and decode must keep this order in step.
	 */
	public Security security;
	public int iAdapterNumber;
	public int iNumberOfChunks;
	public int iCurrentChunk;
	public int iFlashType;
	public int iReserved;
	public int iReserved2;
	public int iReserved3;
	public char[] acReserved;
	public char[] acReserved2;
	//
	// Construct an instance with its arrays and nested structures allocated
	public ChunkTypeRequest() {
		// Security and both char blocks are allocated up front, since encoding uses them without
		// null checks.
		security = new Security();
		acReserved = new char[64];
		acReserved2 = new char[64];
	}
	//
	// Encode this instance using the specified XDR stream.
	public void xdr_encode(XDRStream xdrs) {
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
			xdrs.xdr_encode_int(iReserved);
		}
		{
			xdrs.xdr_encode_int(iReserved2);
		}
		{
			xdrs.xdr_encode_int(iReserved3);
		}
		{
			// Each reserved block is always sent as exactly 64 chars, so the arrays need at least
			// 64 entries.
			for (int i = 0; i < 64; i++) {
				xdrs.xdr_encode_char(acReserved[i]);
			}
		}
		{
			for (int i = 0; i < 64; i++) {
				xdrs.xdr_encode_char(acReserved2[i]);
			}
		}
	}
	//
	// Decode this instance using the specified XDR stream.
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		{
			// Decoding replaces security with a fresh object instead of filling in the existing
			// one.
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
			iReserved = xdrs.xdr_decode_int();
		}
		{
			iReserved2 = xdrs.xdr_decode_int();
		}
		{
			iReserved3 = xdrs.xdr_decode_int();
		}
		{
			acReserved = new char[64];
			for (int i = 0; i < 64; i++) {
				acReserved[i] = xdrs.xdr_decode_char();
			}
		}
		{
			acReserved2 = new char[64];
			for (int i = 0; i < 64; i++) {
				acReserved2[i] = xdrs.xdr_decode_char();
			}
		}
	}
}
