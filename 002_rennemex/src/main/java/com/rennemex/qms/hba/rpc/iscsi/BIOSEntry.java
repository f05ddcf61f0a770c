/*
 * Holds a BIOS entry record for one adapter and converts it to and from XDR by writing every field
 * in declaration order, with the Status record inlined after the version and validity shorts. The
 * char arrays have fixed sizes of 11, 11, 21 and 18, and both methods use those same literal
 * counts.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class BIOSEntry implements XDRType {

    public int           iAdapterNumber;
    public int           iFlags;
    public short         wPriIDValid;
    public short         wPriID;
    public int           PriLUN;
    public short         wSecIDValid;
    public short         wSecID;
    public int           SecLUN;
    public short         wMajorVer;
    public short         wMinorVer;
    public short         wBIOSValid;
    public Status        status = new Status();
    /**
     * The length value is carried as its own char and does not limit the array; encode always
     * sends all 11 chars of acVendorID.
     */
    public char          cVendorIDLength;
    public char []       acVendorID = new char[11];
    public char          cAltClientIDLength;
    public char []       acAltClientID = new char[11];
    public char          cDHCPModeType;
    public char []       acBootVerString = new char[21];
    public char []       acReserved = new char[18];
    public int           iReserved;

	/**
	 * Each fixed-size array must hold at least as many elements as its loop count, or encode
	 * throws ArrayIndexOutOfBoundsException; elements beyond the count are never sent.
	 */
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iAdapterNumber);
		xdrs.xdr_encode_int(iFlags);
		xdrs.xdr_encode_short(wPriIDValid);
		xdrs.xdr_encode_short(wPriID);
		xdrs.xdr_encode_int(PriLUN);
		xdrs.xdr_encode_short(wSecIDValid);
		xdrs.xdr_encode_short(wSecID);
		xdrs.xdr_encode_int(SecLUN);
		xdrs.xdr_encode_short(wMajorVer);
		xdrs.xdr_encode_short(wMinorVer);
		xdrs.xdr_encode_short(wBIOSValid);
		status.xdr_encode(xdrs);
		xdrs.xdr_encode_char(cVendorIDLength);
		for(int i = 0; i < 11; i++) xdrs.xdr_encode_char(acVendorID[i]);
		xdrs.xdr_encode_char(cAltClientIDLength);
		for(int i = 0; i < 11; i++) xdrs.xdr_encode_char(acAltClientID[i]);
		xdrs.xdr_encode_char(cDHCPModeType);
		for(int i = 0; i < 21; i++) xdrs.xdr_encode_char(acBootVerString[i]);
		for(int i = 0; i < 18; i++) xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved);
	}

	/**
	 * Arrays are reallocated at their fixed sizes before filling, so a decode works even if a
	 * caller had replaced an array with a shorter one.
	 */
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iAdapterNumber = xdrs.xdr_decode_int();
		iFlags = xdrs.xdr_decode_int();
		wPriIDValid = xdrs.xdr_decode_short();
		wPriID = xdrs.xdr_decode_short();
		PriLUN = xdrs.xdr_decode_int();
		wSecIDValid = xdrs.xdr_decode_short();
		wSecID = xdrs.xdr_decode_short();
		SecLUN = xdrs.xdr_decode_int();
		wMajorVer = xdrs.xdr_decode_short();
		wMinorVer = xdrs.xdr_decode_short();
		wBIOSValid = xdrs.xdr_decode_short();
		status = new Status();
		status.xdr_decode(xdrs);
		cVendorIDLength = xdrs.xdr_decode_char();
		acVendorID = new char[11];
		for(int i = 0; i < 11; i++) acVendorID[i] = xdrs.xdr_decode_char();
		cAltClientIDLength = xdrs.xdr_decode_char();
		acAltClientID = new char[11];
		for(int i = 0; i < 11; i++) acAltClientID[i] = xdrs.xdr_decode_char();
		cDHCPModeType = xdrs.xdr_decode_char();
		acBootVerString = new char[21];
		for(int i = 0; i < 21; i++) acBootVerString[i] = xdrs.xdr_decode_char();
		acReserved = new char[18];
		for(int i = 0; i < 18; i++) acReserved[i] = xdrs.xdr_decode_char();
		iReserved = xdrs.xdr_decode_int();
	}
}
