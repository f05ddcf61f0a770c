/*
 * Writes and reads a fixed-size FCoE record with no optional or linked parts. It holds two ints, a
 * 6-char MAC buffer, six 64-char reserved buffers and six reserved ints. Every record therefore
 * takes 2 + 6 + 384 + 6 = 398 XDR values. xdr_decode reads them in exactly the order xdr_encode
 * writes them.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * FCoE information of an adapter
 */
public class FCoEData implements XDRType {

	/**
	 * address type
	 */
	public int iAddressType;
	/**
	 * VLAN ID of the FCOE adapter
	 */
	public int iVLANID;
	/**
	 * VN Port's MAC address
	 */
	public char[] acVNPortMAC = new char[6];
	/**
	 * reserved member
	 */
	public char[] acReserved = new char[64];
	/**
	 * reserved member
	 */
	public char[] acReserved1 = new char[64];
	/**
	 * reserved member
	 */
	public char[] acReserved2 = new char[64];
	/**
	 * reserved member
	 */
	public char[] acReserved3 = new char[64];
	/**
	 * reserved member
	 */
	public char[] acReserved4 = new char[64];
	/**
	 * reserved member
	 */
	public char[] acReserved5 = new char[64];	
	/**
	 * reserved member
	 */
	public int iReserved;
	/**
	 * reserved member
	 */
	public int iReserved1;
	/**
	 * reserved member
	 */
	public int iReserved2;
	/**
	 * reserved member
	 */
	public int iReserved3;
	/**
	 * reserved member
	 */
	public int iReserved4;
	/**
	 * reserved member
	 */
	public int iReserved5;

	/**
	 * @see JRPC.XDRType#xdr_encode(JRPC.XDRStream)
	 */
	public void xdr_encode(XDRStream xs) {
		xs.xdr_encode_int(iAddressType);
		xs.xdr_encode_int(iVLANID);

		// Exactly six chars are written, so acVNPortMAC must hold at least six elements or
		// encoding throws. Any chars past the sixth are not sent.
		for (int i = 0; i < 6; i++) {
			xs.xdr_encode_char(acVNPortMAC[i]);
		}
		// The six reserved buffers are written in name order, 64 chars each. The decoder relies on
		// that order to place each block in the matching field.
		for (int i = 0; i < 64; i++) {
			xs.xdr_encode_char(acReserved[i]);
		}
		for (int i = 0; i < 64; i++) {
			xs.xdr_encode_char(acReserved1[i]);
		}
		for (int i = 0; i < 64; i++) {
			xs.xdr_encode_char(acReserved2[i]);
		}
		for (int i = 0; i < 64; i++) {
			xs.xdr_encode_char(acReserved3[i]);
		}
		for (int i = 0; i < 64; i++) {
			xs.xdr_encode_char(acReserved4[i]);
		}
		for (int i = 0; i < 64; i++) {
			xs.xdr_encode_char(acReserved5[i]);
		}

		// The six reserved ints come last, after all char data, in both directions.
		xs.xdr_encode_int(iReserved);
		xs.xdr_encode_int(iReserved1);
		xs.xdr_encode_int(iReserved2);
		xs.xdr_encode_int(iReserved3);
		xs.xdr_encode_int(iReserved4);
		xs.xdr_encode_int(iReserved5);
	}

	/**
	 * @see JRPC.XDRType#xdr_decode(JRPC.XDRStream)
	 */
	public void xdr_decode(XDRStream xs) throws RPCError {
		iAddressType = xs.xdr_decode_int();
		iVLANID = xs.xdr_decode_int();

		// Each array is reallocated at its wire size before it is filled. After a decode the
		// lengths are always 6 and 64, whatever they were before.
		acVNPortMAC = new char[6];
		for (int i = 0; i < 6; i++) {
			acVNPortMAC[i] = xs.xdr_decode_char();
		}

		acReserved = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved[i] = xs.xdr_decode_char();
		}
		acReserved1 = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved1[i] = xs.xdr_decode_char();
		}
		acReserved2 = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved2[i] = xs.xdr_decode_char();
		}
		acReserved3 = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved3[i] = xs.xdr_decode_char();
		}
		acReserved4 = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved4[i] = xs.xdr_decode_char();
		}
		acReserved5 = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved5[i] = xs.xdr_decode_char();
		}

		iReserved = xs.xdr_decode_int();
		iReserved1 = xs.xdr_decode_int();
		iReserved2 = xs.xdr_decode_int();
		iReserved3 = xs.xdr_decode_int();
		iReserved4 = xs.xdr_decode_int();
		iReserved5 = xs.xdr_decode_int();
	}
}
