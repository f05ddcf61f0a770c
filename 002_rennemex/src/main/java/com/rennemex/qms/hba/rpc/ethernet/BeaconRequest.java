/*
 * Serializes an adapter beacon control request over XDR. The Security block comes first, then the
 * adapter number and control value, six 64-char arrays, and seven ints beginning with the sequence
 * number. xdr_decode reads the items back in exactly the order xdr_encode writes them, so the two
 * methods and the peer must change together. There is no next link or optional tail, so each
 * message holds a single request.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

// Request to control the beacon of an adapter.

public class BeaconRequest implements XDRType {
	/**
	 * Written before every other field, so the decoder must read it first. The constructor
	 * allocates it because encode dereferences it directly.
	 */
	public Security security;
	public int iAdapterNumber;
	public int iControl;
	/**
	 * Sent as exactly 64 chars. A shorter array makes encode throw, and decode always replaces it
	 * with a new 64-element array.
	 */
	public char[] acGuid;
	public char[] acReserved;
	public char[] acReserved1;
	public char[] acReserved2;
	public char[] acReserved3;
	public char[] acReserved4;
	/**
	 * Sits after the char arrays on the wire rather than with the other header ints, so moving it
	 * would shift the layout the peer reads.
	 */
	public int iSequenceNumber;
	public int iReserved;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	public int iReserved5;
	//
	// Construct an instance with its arrays and nested structures allocated
	public BeaconRequest() {
		security = new Security();
		acGuid = new char[64];
		acReserved = new char[64];
		acReserved1 = new char[64];
		acReserved2 = new char[64];
		acReserved3 = new char[64];
		acReserved4 = new char[64];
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
			xdrs.xdr_encode_int(iControl);
		}
		{
			for (int i = 0; i < 64; i++) {
				xdrs.xdr_encode_char(acGuid[i]);
			}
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
			for (int i = 0; i < 64; i++) {
				xdrs.xdr_encode_char(acReserved4[i]);
			}
		}
		{
			xdrs.xdr_encode_int(iSequenceNumber);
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
			xdrs.xdr_encode_int(iReserved4);
		}
		{
			xdrs.xdr_encode_int(iReserved5);
		}
	}
	//
	// Decode this instance using the specified XDR stream.
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		{
			// A new Security is built on each decode, so any Security the caller set beforehand is
			// replaced.
			security = new Security();
			security.xdr_decode(xdrs);
		}
		{
			iAdapterNumber = xdrs.xdr_decode_int();
		}
		{
			iControl = xdrs.xdr_decode_int();
		}
		{
			acGuid = new char[64];
			for (int i = 0; i < 64; i++) {
				acGuid[i] = xdrs.xdr_decode_char();
			}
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
			acReserved4 = new char[64];
			for (int i = 0; i < 64; i++) {
				acReserved4[i] = xdrs.xdr_decode_char();
			}
		}
		{
			iSequenceNumber = xdrs.xdr_decode_int();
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
			iReserved4 = xdrs.xdr_decode_int();
		}
		{
			iReserved5 = xdrs.xdr_decode_int();
		}
	}
}
