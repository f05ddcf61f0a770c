/*
 * Represents one node of a linked list of LUN descriptions. Encode writes three 64-char blocks,
 * two ints, a boolean, a short, a 32-char block, two single chars, another 32-char block, three
 * ints, a 64-char reserved block and an int. It then writes a flag and, if present, the next node.
 * Decode reads the same sequence and recurses to rebuild the tail. LUNList carries the head of
 * such a chain.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class LUNEntry implements XDRType {
	public char[] acProductId;
	public char[] acVendorId;
	public char[] acProductRevision;
	public int iLun;
	public int iCurrentPath;
	public boolean bHasPhysicalPath;
	public short wPhysicalPath;
	public char[] acDriveLetterList;
	public char cMultipathControl;
	public char cNewMultipathControl;
	public char[] acWWLUNName;
	public int iSize;
	public int iRaidLevel;
	public int iDiskNumber;
	public char[] acReserved;
	public int iReserved;
	public LUNEntry next;

	/**
	 * The array sizes must match the encode loop bounds: a shorter array assigned later makes
	 * encode throw, and extra elements are not sent.
	 */
	public LUNEntry() {
		acProductId = new char[64];
		acVendorId = new char[64];
		acProductRevision = new char[64];
		acDriveLetterList = new char[32];
		acWWLUNName = new char[32];
		acReserved = new char[64];
	}

	public void xdr_encode(XDRStream xdrstream) {
		for (int i = 0; i < 64; i++)
			xdrstream.xdr_encode_char(acProductId[i]);

		for (int i = 0; i < 64; i++)
			xdrstream.xdr_encode_char(acVendorId[i]);

		for (int i = 0; i < 64; i++)
			xdrstream.xdr_encode_char(acProductRevision[i]);

		xdrstream.xdr_encode_int(iLun);
		xdrstream.xdr_encode_int(iCurrentPath);
		// The boolean and the short are both written whatever the flag's value. Decode therefore
		// reads wPhysicalPath even when bHasPhysicalPath is false.
		xdrstream.xdr_encode_boolean(bHasPhysicalPath);
		xdrstream.xdr_encode_short(wPhysicalPath);
		for (int i = 0; i < 32; i++)
			xdrstream.xdr_encode_char(acDriveLetterList[i]);

		// The two single chars sit between the two 32-char blocks. Moving them on one side only
		// shifts every later field out of alignment.
		xdrstream.xdr_encode_char(cMultipathControl);
		xdrstream.xdr_encode_char(cNewMultipathControl);
		for (int i = 0; i < 32; i++)
			xdrstream.xdr_encode_char(acWWLUNName[i]);

		xdrstream.xdr_encode_int(iSize);
		xdrstream.xdr_encode_int(iRaidLevel);
		xdrstream.xdr_encode_int(iDiskNumber);
		for (int i = 0; i < 64; i++)
			xdrstream.xdr_encode_char(acReserved[i]);

		xdrstream.xdr_encode_int(iReserved);
		// Example: two entries encode as entry, true, entry, false.
		xdrstream.xdr_encode_boolean(next != null);
		if (next != null)
			next.xdr_encode(xdrstream);
	}

	public void xdr_decode(XDRStream xdrstream) throws RPCError {
		acProductId = new char[64];
		for (int i = 0; i < 64; i++)
			acProductId[i] = xdrstream.xdr_decode_char();

		acVendorId = new char[64];
		for (int i = 0; i < 64; i++)
			acVendorId[i] = xdrstream.xdr_decode_char();

		acProductRevision = new char[64];
		for (int i = 0; i < 64; i++)
			acProductRevision[i] = xdrstream.xdr_decode_char();

		iLun = xdrstream.xdr_decode_int();
		iCurrentPath = xdrstream.xdr_decode_int();
		bHasPhysicalPath = xdrstream.xdr_decode_boolean();
		wPhysicalPath = xdrstream.xdr_decode_short();
		acDriveLetterList = new char[32];
		for (int i = 0; i < 32; i++)
			acDriveLetterList[i] = xdrstream.xdr_decode_char();

		cMultipathControl = xdrstream.xdr_decode_char();
		cNewMultipathControl = xdrstream.xdr_decode_char();
		acWWLUNName = new char[32];
		for (int i = 0; i < 32; i++)
			acWWLUNName[i] = xdrstream.xdr_decode_char();

		iSize = xdrstream.xdr_decode_int();
		iRaidLevel = xdrstream.xdr_decode_int();
		iDiskNumber = xdrstream.xdr_decode_int();
		acReserved = new char[64];
		for (int i = 0; i < 64; i++)
			acReserved[i] = xdrstream.xdr_decode_char();

		iReserved = xdrstream.xdr_decode_int();
		// Reset first so an old tail is not kept when the flag is false.
		next = null;
		if (xdrstream.xdr_decode_boolean()) {
			next = new LUNEntry();
			next.xdr_decode(xdrstream);
		}
	}
}
