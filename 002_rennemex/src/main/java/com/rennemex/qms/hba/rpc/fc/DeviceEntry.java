/*
 * Describes one device as a fixed XDR record of char arrays, addressing ints, flags and port and
 * node identifiers, followed by two optional links: a LUNEntry list and the next DeviceEntry,
 * which together form a chain of devices. Each link is preceded by a boolean presence flag. Decode
 * reads the links in the same order encode writes them and recurses into each linked object. The
 * fixed-size char arrays are written element by element, so each must hold at least its declared
 * count.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DeviceEntry implements XDRType {
	public int iType;
	public char acProductId[] = new char[64];
	public char acVendorId[] = new char[64];
	public char acProductRevision[] = new char[64];
	public int iBus;
	public int iTarget;
	public int iLun;
	public int iLoopId;
	public int iNumberLUNs;
	public short wFlags;
	public char cMultipathControl;
	public char cNewMultipathControl;
	public short wBaseLunNumber;
	public short lDeviceFlags;
	public char acPortId[] = new char[4];
	public char acNodeName[] = new char[8];
	public char acPortName[] = new char[8];
	public char acReserved[] = new char[64];
	public int iReserved;
	public LUNEntry LUNList;
	public DeviceEntry next;


	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iType);
		// An array shorter than 64 throws ArrayIndexOutOfBoundsException here, and a longer one
		// has only its first 64 chars written.
		for (int i = 0 ; i < 64 ; i++)
			xdrs.xdr_encode_char(acProductId[i]);
		for (int i = 0 ; i < 64 ; i++)
			xdrs.xdr_encode_char(acVendorId[i]);
		for (int i = 0 ; i < 64 ; i++)
			xdrs.xdr_encode_char(acProductRevision[i]);
		xdrs.xdr_encode_int(iBus);
		xdrs.xdr_encode_int(iTarget);
		xdrs.xdr_encode_int(iLun);
		xdrs.xdr_encode_int(iLoopId);
		xdrs.xdr_encode_int(iNumberLUNs);
		// Shorts and chars are mixed in the order wFlags, cMultipathControl, cNewMultipathControl,
		// wBaseLunNumber, lDeviceFlags, and decode must keep the same order.
		xdrs.xdr_encode_short(wFlags);
		xdrs.xdr_encode_char(cMultipathControl);
		xdrs.xdr_encode_char(cNewMultipathControl);
		xdrs.xdr_encode_short(wBaseLunNumber);
		xdrs.xdr_encode_short(lDeviceFlags);
		for (int i = 0 ; i < 4 ; i++)
			xdrs.xdr_encode_char(acPortId[i]);
		for (int i = 0 ; i < 8 ; i++)
			xdrs.xdr_encode_char(acNodeName[i]);
		for (int i = 0 ; i < 8 ; i++)
			xdrs.xdr_encode_char(acPortName[i]);
		for (int i = 0 ; i < 64 ; i++)
			xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved);
		// For a device with a LUN list and no successor, the tail is true, the LUN list's
		// encoding, then false; the LUN flag always comes before the next flag.
		xdrs.xdr_encode_boolean(LUNList != null);
		if (LUNList != null)
			LUNList.xdr_encode(xdrs);
		xdrs.xdr_encode_boolean(next != null);
		if (next != null)
			next.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iType = xdrs.xdr_decode_int();
		// Fresh arrays are allocated on each decode, so no data from an earlier decode stays in
		// this object.
		acProductId = new char[64];
		for (int i = 0 ; i < 64 ; i++)
			acProductId[i] = xdrs.xdr_decode_char();
		acVendorId = new char[64];
		for (int i = 0 ; i < 64 ; i++)
			acVendorId[i] = xdrs.xdr_decode_char();
		acProductRevision = new char[64];
		for (int i = 0 ; i < 64 ; i++)
			acProductRevision[i] = xdrs.xdr_decode_char();
		iBus = xdrs.xdr_decode_int();
		iTarget = xdrs.xdr_decode_int();
		iLun = xdrs.xdr_decode_int();
		iLoopId = xdrs.xdr_decode_int();
		iNumberLUNs = xdrs.xdr_decode_int();
		wFlags = xdrs.xdr_decode_short();
		cMultipathControl = xdrs.xdr_decode_char();
		cNewMultipathControl = xdrs.xdr_decode_char();
		wBaseLunNumber = xdrs.xdr_decode_short();
		lDeviceFlags = xdrs.xdr_decode_short();
		acPortId = new char[4];
		for (int i = 0 ; i < 4 ; i++)
			acPortId[i] = xdrs.xdr_decode_char();
		acNodeName = new char[8];
		for (int i = 0 ; i < 8 ; i++)
			acNodeName[i] = xdrs.xdr_decode_char();
		acPortName = new char[8];
		for (int i = 0 ; i < 8 ; i++)
			acPortName[i] = xdrs.xdr_decode_char();
		acReserved = new char[64];
		for (int i = 0 ; i < 64 ; i++)
			acReserved[i] = xdrs.xdr_decode_char();
		iReserved = xdrs.xdr_decode_int();
		LUNList = null;
		if (xdrs.xdr_decode_boolean())
		{
			LUNList = new LUNEntry();
			LUNList.xdr_decode(xdrs);
		}
		next = null;
		if (xdrs.xdr_decode_boolean())
		{
			next = new DeviceEntry();
			next.xdr_decode(xdrs);
		}
	}
}
// End of DeviceEntry.java
