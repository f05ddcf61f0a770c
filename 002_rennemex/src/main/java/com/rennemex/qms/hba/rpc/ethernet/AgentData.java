/*
 * Holds one agent record and moves it to and from an XDR stream. xdr_encode writes the fields in a
 * fixed order, and xdr_decode reads them back in that same order. Records chain through next into
 * a singly linked list, which is sent as each record followed by a presence flag for the one after
 * it. Both sides must keep identical field order and sizes, or every later field is read from the
 * wrong position.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

// specification of an AGENT info this could belong to a vendor

public class AgentData implements XDRType {
	public int iType;
	public int iSize;
	public char[] acAgentName;
	/**
	 * Encode passes 65536 as the opaque length, and the constructor sizes this buffer to match.
	 */
	public byte[] data;
	public char[] acReserved;
	public char[] acReserved1;
	public char[] acReserved2;
	public char[] acReserved3;
	public int iReserved;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public AgentData next;
	//
	// Construct an instance with its arrays allocated
	public AgentData() {
		acAgentName = new char[64];
		data = new byte[65536];
		acReserved = new char[64];
		acReserved1 = new char[64];
		acReserved2 = new char[64];
		acReserved3 = new char[64];
	}
	//
	// Encode this instance using the specified XDR stream.
	public void xdr_encode(XDRStream xdrs) {
		{
			xdrs.xdr_encode_int(iType);
		}
		{
			xdrs.xdr_encode_int(iSize);
		}
		{
			// Exactly 64 chars go out per char array, so each array needs at least 64 elements or
			// encode throws ArrayIndexOutOfBoundsException.
			for (int i = 0; i < 64; i++) {
				xdrs.xdr_encode_char(acAgentName[i]);
			}
		}
		{
			xdrs.xdr_encode_opaque(data, 65536);
		}
		{
			for (int i = 0; i < 64; i++) {
				xdrs.xdr_encode_char(acReserved[i]);
			}
		}
		{
			for (int i = 0; i < 64; i++) {
				xdrs.xdr_encode_char(acReserved1[i]);
			}
		}
		{
			for (int i = 0; i < 64; i++) {
				xdrs.xdr_encode_char(acReserved2[i]);
			}
		}
		{
			for (int i = 0; i < 64; i++) {
				xdrs.xdr_encode_char(acReserved3[i]);
			}
		}
		{
			xdrs.xdr_encode_int(iReserved);
		}
		{
			xdrs.xdr_encode_int(iReserved1);
		}
		{
			xdrs.xdr_encode_int(iReserved2);
		}
		{
			xdrs.xdr_encode_int(iReserved3);
		}
		{
			// A two-record list encodes as record one, true, record two, false, and the false flag
			// ends the recursion.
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
			iType = xdrs.xdr_decode_int();
		}
		{
			iSize = xdrs.xdr_decode_int();
		}
		{
			acAgentName = new char[64];
			for (int i = 0; i < 64; i++) {
				acAgentName[i] = xdrs.xdr_decode_char();
			}
		}
		{
			data = xdrs.xdr_decode_opaque(65536);
		}
		{
			acReserved = new char[64];
			for (int i = 0; i < 64; i++) {
				acReserved[i] = xdrs.xdr_decode_char();
			}
		}
		{
			acReserved1 = new char[64];
			for (int i = 0; i < 64; i++) {
				acReserved1[i] = xdrs.xdr_decode_char();
			}
		}
		{
			acReserved2 = new char[64];
			for (int i = 0; i < 64; i++) {
				acReserved2[i] = xdrs.xdr_decode_char();
			}
		}
		{
			acReserved3 = new char[64];
			for (int i = 0; i < 64; i++) {
				acReserved3[i] = xdrs.xdr_decode_char();
			}
		}
		{
			iReserved = xdrs.xdr_decode_int();
		}
		{
			iReserved1 = xdrs.xdr_decode_int();
		}
		{
			iReserved2 = xdrs.xdr_decode_int();
		}
		{
			iReserved3 = xdrs.xdr_decode_int();
		}
		{
			// Cleared first so that a list left from an earlier decode into this object is dropped
			// when the flag is false.
			next = null;
			if (xdrs.xdr_decode_boolean()) {
				next = new AgentData();
				next.xdr_decode(xdrs);
			}
		}
	}
}
