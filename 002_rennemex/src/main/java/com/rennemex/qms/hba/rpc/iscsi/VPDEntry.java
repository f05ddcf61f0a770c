/*
 * Carries one vital-product-data record across the JRPC XDR stream: an int vendor value, then ten
 * pairs of a short length and a fixed-size char array (one of 100 chars, nine of 24), two trailing
 * ints and a nested Status. xdr_encode and xdr_decode walk the fields in exactly the same order.
 * Any field that is added, removed or resized must change in both methods together, and the peer
 * must use the same layout.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class VPDEntry implements XDRType {

	public int iVendorID;
	/**
	 * Each length short is sent and received as its own field. Neither method uses it to limit how
	 * many chars of the paired array travel, so all 100 or 24 chars are always written and read.
	 */
	public short wProductDescriptionLength;
	/**
	 * Arrays are sized to match the fixed counts the encode loops walk. A shorter replacement
	 * array makes xdr_encode throw ArrayIndexOutOfBoundsException, while a longer one is cut to
	 * its first 100 or 24 chars.
	 */
	public char[] acProductDescription = new char[100];
	public short wPartNumberLength;
	public char[] acPartNumber = new char[24];
	public short wEcLevelLength;
	public char[] acEcLevel = new char[24];
	public short wManufactureIDLength;
	public char[] acManufactureID = new char[24];
	public short wFRUNumberLength;
	public char[] acFRUNumber = new char[24];
	public short wCCINLength;
	public char[] acCCIN = new char[24];
	public short wBrandLength;
	public char[] acBrand = new char[24];
	public short wReserved2;
	public char[] acReserved2 = new char[24];
	public short wReserved3;
	public char[] acReserved3 = new char[24];
	public short wReserved4;
	public char[] acReserved4 = new char[24];
	public int iReserved1;
	public int iReserved2;
	public Status status = new Status();

	public void xdr_encode(XDRStream stream) {
		stream.xdr_encode_int(iVendorID);
		stream.xdr_encode_short(wProductDescriptionLength);
		for (int i = 0; i < 100; i++)
			stream.xdr_encode_char(acProductDescription[i]);
		stream.xdr_encode_short(wPartNumberLength);
		for (int i = 0; i < 24; i++)
			stream.xdr_encode_char(acPartNumber[i]);
		stream.xdr_encode_short(wEcLevelLength);
		for (int i = 0; i < 24; i++)
			stream.xdr_encode_char(acEcLevel[i]);
		stream.xdr_encode_short(wManufactureIDLength);
		for (int i = 0; i < 24; i++)
			stream.xdr_encode_char(acManufactureID[i]);
		stream.xdr_encode_short(wFRUNumberLength);
		for (int i = 0; i < 24; i++)
			stream.xdr_encode_char(acFRUNumber[i]);
		stream.xdr_encode_short(wCCINLength);
		for (int i = 0; i < 24; i++)
			stream.xdr_encode_char(acCCIN[i]);
		stream.xdr_encode_short(wBrandLength);
		for (int i = 0; i < 24; i++)
			stream.xdr_encode_char(acBrand[i]);
		stream.xdr_encode_short(wReserved2);
		for (int i = 0; i < 24; i++)
			stream.xdr_encode_char(acReserved2[i]);
		stream.xdr_encode_short(wReserved3);
		for (int i = 0; i < 24; i++)
			stream.xdr_encode_char(acReserved3[i]);
		stream.xdr_encode_short(wReserved4);
		for (int i = 0; i < 24; i++)
			stream.xdr_encode_char(acReserved4[i]);
		stream.xdr_encode_int(iReserved1);
		stream.xdr_encode_int(iReserved2);
		status.xdr_encode(stream);
	}

	public void xdr_decode(XDRStream stream) throws RPCError {
		iVendorID = stream.xdr_decode_int();
		wProductDescriptionLength = stream.xdr_decode_short();
		// Decoding allocates fresh arrays rather than filling the current ones, so an array
		// reference taken before the call keeps its old contents.
		acProductDescription = new char[100];
		for (int i = 0; i < 100; i++)
			acProductDescription[i] = stream.xdr_decode_char();
		wPartNumberLength = stream.xdr_decode_short();
		acPartNumber = new char[24];
		for (int i = 0; i < 24; i++)
			acPartNumber[i] = stream.xdr_decode_char();
		wEcLevelLength = stream.xdr_decode_short();
		acEcLevel = new char[24];
		for (int i = 0; i < 24; i++)
			acEcLevel[i] = stream.xdr_decode_char();
		wManufactureIDLength = stream.xdr_decode_short();
		acManufactureID = new char[24];
		for (int i = 0; i < 24; i++)
			acManufactureID[i] = stream.xdr_decode_char();
		wFRUNumberLength = stream.xdr_decode_short();
		acFRUNumber = new char[24];
		for (int i = 0; i < 24; i++)
			acFRUNumber[i] = stream.xdr_decode_char();
		wCCINLength = stream.xdr_decode_short();
		acCCIN = new char[24];
		for (int i = 0; i < 24; i++)
			acCCIN[i] = stream.xdr_decode_char();
		wBrandLength = stream.xdr_decode_short();
		acBrand = new char[24];
		for (int i = 0; i < 24; i++)
			acBrand[i] = stream.xdr_decode_char();
		wReserved2 = stream.xdr_decode_short();
		acReserved2 = new char[24];
		for (int i = 0; i < 24; i++)
			acReserved2[i] = stream.xdr_decode_char();
		wReserved3 = stream.xdr_decode_short();
		acReserved3 = new char[24];
		for (int i = 0; i < 24; i++)
			acReserved3[i] = stream.xdr_decode_char();
		wReserved4 = stream.xdr_decode_short();
		acReserved4 = new char[24];
		for (int i = 0; i < 24; i++)
			acReserved4[i] = stream.xdr_decode_char();
		iReserved1 = stream.xdr_decode_int();
		iReserved2 = stream.xdr_decode_int();
		// A new Status replaces the old one before decoding, for the same reason; it is read last
		// because xdr_encode writes it last.
		status = new Status();
		status.xdr_decode(stream);
	}
}
