/*
 * Describes one storage drive as fixed-length char identifiers, type and state ints, two
 * BigInteger values, a pool name with its length and 36 reserved ints, all encoded and decoded in
 * declaration order. Array sizes are fixed by this class and no lengths are written, so changing
 * any size changes the layout the peer must read.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

import java.math.BigInteger;

public class qisa_storage_drive_info_t implements XDRType {

	public char[] VendorId = new char [8];
	public char[] ProductId = new char [16];
	public char[] ProductRevLevel = new char [4];
	public int StorageType;
	/**
	 * Both BigIntegers start at zero so that a fresh instance can be encoded without setting them.
	 */
	public BigInteger SizeInBytes = new BigInteger ("0");
	public BigInteger ownerAdapterId = new BigInteger ("0");
	public int State;
	public char[] SerialNumber = new char [32];
	public int usReserved;
	/**
	 * Travels as its own int; neither method uses it to bound storagePoolName, so all 32 chars are
	 * always sent and read.
	 */
	public int storagePoolNameLen;
	public char[] storagePoolName = new char [32];
	public int[] Reserved = new int [36];

	public void xdr_encode (XDRStream xdrs) {
		for (int i = 0;  i < 8; i++) {
			xdrs.xdr_encode_char (VendorId[i]);
		}
		for (int i = 0;  i < 16; i++) {
			xdrs.xdr_encode_char (ProductId[i]);
		}
		for (int i = 0;  i < 4; i++) {
			xdrs.xdr_encode_char (ProductRevLevel[i]);
		}
		xdrs.xdr_encode_int (StorageType);
		xdrs.xdr_encode_BigInteger (SizeInBytes);
		xdrs.xdr_encode_BigInteger (ownerAdapterId);
		xdrs.xdr_encode_int (State);
		for (int i = 0;  i < 32; i++) {
			xdrs.xdr_encode_char (SerialNumber[i]);
		}
		xdrs.xdr_encode_int (usReserved);
		xdrs.xdr_encode_int (storagePoolNameLen);
		for (int i = 0;  i < 32; i++) {
			xdrs.xdr_encode_char (storagePoolName[i]);
		}
		for (int i = 0;  i < 36; i++) {
			xdrs.xdr_encode_int (Reserved[i]);
		}
	}

	public void xdr_decode (XDRStream xdrs) throws RPCError {
		VendorId = new char[8];
		for (int i = 0;  i < 8; i++) {
			VendorId[i] = xdrs.xdr_decode_char ();
		}
		ProductId = new char[16];
		for (int i = 0;  i < 16; i++) {
			ProductId[i] = xdrs.xdr_decode_char ();
		}
		ProductRevLevel = new char[4];
		for (int i = 0;  i < 4; i++) {
			ProductRevLevel[i] = xdrs.xdr_decode_char ();
		}
		StorageType = xdrs.xdr_decode_int ();
		SizeInBytes = xdrs.xdr_decode_BigInteger ();
		ownerAdapterId = xdrs.xdr_decode_BigInteger ();
		State = xdrs.xdr_decode_int ();
		SerialNumber = new char[32];
		for (int i = 0;  i < 32; i++) {
			SerialNumber[i] = xdrs.xdr_decode_char ();
		}
		usReserved = xdrs.xdr_decode_int ();
		storagePoolNameLen = xdrs.xdr_decode_int ();
		storagePoolName = new char[32];
		for (int i = 0;  i < 32; i++) {
			storagePoolName[i] = xdrs.xdr_decode_char ();
		}
		// Decode builds new arrays rather than filling existing ones, so arrays handed out earlier
		// are left untouched.
		Reserved = new int[36];
		for (int i = 0;  i < 36; i++) {
			Reserved[i] = xdrs.xdr_decode_int ();
		}
	}
}
