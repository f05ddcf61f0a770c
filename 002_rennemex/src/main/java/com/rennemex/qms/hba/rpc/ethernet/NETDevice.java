/*
 * Carries one network-device record over an XDR stream, decoding and encoding in one fixed order:
 * twelve ints, the VPDEntry, the NICParams, eight booleans, eight shorts, then six ints. The wire
 * order puts VPD_Data before NicParams, the reverse of their declaration order, so the two
 * methods, not the declarations, define the layout. Nested records are handled by their own
 * xdr_decode and xdr_encode, which must consume exactly what they produce for the fields after
 * them to line up.
 */
package com.rennemex.qms.hba.rpc.ethernet;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

// Class NIC Device Info
public class NETDevice implements XDRType {
	public int iLinkStatus;
	public int iLinkSpeed;
	public int iLinkDuplex;
	public int iBeaconStatus;
	/**
	 * Base and end addresses each travel as an upper and a lower int, with upper before lower in
	 * both methods.
	 */
	public int iMemoryAddrBaseUpper;
	public int iMemoryAddrBaseLower;
	public int iMemoryAddrEndUpper;
	public int iMemoryAddrEndLower;
	public int iIRQ;
	public int iBusNumber;
	public int iDeviceNo;
	public int iFunctionNo;
	public NICParams NicParams;
	public VPDEntry VPD_Data;
	public boolean bPromiscuousEnabled;
	/**
	 * Decoded after VPD_Data, so it does not decide whether VPD_Data is read; the VPDEntry is
	 * always present on the wire.
	 */
	public boolean bVPDInfoExists;
	public boolean bReserved1;
	public boolean bReserved2;
	public boolean bReserved3;
	public boolean bReserved4;
	public boolean bReserved5;
	public boolean bReserved6;
	public short wReserved;
	public short wReserved1;
	public short wReserved2;
	public short wReserved3;
	public short wReserved4;
	public short wReserved5;
	public short wReserved6;
	public short wReserved7;
	public int iReserved1;
	public int iReserved2;
	public int iReserved3;
	public int iReserved4;
	public int iReserved5;
	public int iReserved6;

	/**
	 * Creates both nested records so that xdr_encode, which calls them without a null check, works
	 * on a new instance.
	 */
	public NETDevice() {
		VPD_Data = new VPDEntry();
		NicParams = new NICParams();
	}

	/**
	 * Builds fresh VPDEntry and NICParams objects instead of decoding into the existing ones; on
	 * an RPCError midway, the fields already read keep their new values.
	 */
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iLinkStatus = xdrs.xdr_decode_int();
		iLinkSpeed = xdrs.xdr_decode_int();
		iLinkDuplex = xdrs.xdr_decode_int();
		iBeaconStatus = xdrs.xdr_decode_int();
		iMemoryAddrBaseUpper = xdrs.xdr_decode_int();
		iMemoryAddrBaseLower = xdrs.xdr_decode_int();
		iMemoryAddrEndUpper = xdrs.xdr_decode_int();
		iMemoryAddrEndLower = xdrs.xdr_decode_int();
		iIRQ = xdrs.xdr_decode_int();
		iBusNumber = xdrs.xdr_decode_int();
		iDeviceNo = xdrs.xdr_decode_int();
		iFunctionNo = xdrs.xdr_decode_int();
		VPD_Data = new VPDEntry();
		VPD_Data.xdr_decode(xdrs);

		NicParams = new NICParams();
		NicParams.xdr_decode(xdrs);

		bPromiscuousEnabled = xdrs.xdr_decode_boolean();
		bVPDInfoExists = xdrs.xdr_decode_boolean();
		bReserved1 = xdrs.xdr_decode_boolean();
		bReserved2 = xdrs.xdr_decode_boolean();
		bReserved3 = xdrs.xdr_decode_boolean();
		bReserved4 = xdrs.xdr_decode_boolean();
		bReserved5 = xdrs.xdr_decode_boolean();
		bReserved6 = xdrs.xdr_decode_boolean();

		wReserved = xdrs.xdr_decode_short();
		wReserved1 = xdrs.xdr_decode_short();
		wReserved2 = xdrs.xdr_decode_short();
		wReserved3 = xdrs.xdr_decode_short();
		wReserved4 = xdrs.xdr_decode_short();
		wReserved5 = xdrs.xdr_decode_short();
		wReserved6 = xdrs.xdr_decode_short();
		wReserved7 = xdrs.xdr_decode_short();

		iReserved1 = xdrs.xdr_decode_int();
		iReserved2 = xdrs.xdr_decode_int();
		iReserved3 = xdrs.xdr_decode_int();
		iReserved4 = xdrs.xdr_decode_int();
		iReserved5 = xdrs.xdr_decode_int();
		iReserved6 = xdrs.xdr_decode_int();
	}

	/**
	 * Needs VPD_Data and NicParams to be non-null, because there is no presence flag for them and
	 * both are written unconditionally.
	 */
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iLinkStatus);
		xdrs.xdr_encode_int(iLinkSpeed);
		xdrs.xdr_encode_int(iLinkDuplex);
		xdrs.xdr_encode_int(iBeaconStatus);
		xdrs.xdr_encode_int(iMemoryAddrBaseUpper);
		xdrs.xdr_encode_int(iMemoryAddrBaseLower);
		xdrs.xdr_encode_int(iMemoryAddrEndUpper);
		xdrs.xdr_encode_int(iMemoryAddrEndLower);
		xdrs.xdr_encode_int(iIRQ);
		xdrs.xdr_encode_int(iBusNumber);
		xdrs.xdr_encode_int(iDeviceNo);
		xdrs.xdr_encode_int(iFunctionNo);

		VPD_Data.xdr_encode(xdrs);
		NicParams.xdr_encode(xdrs);

		xdrs.xdr_encode_boolean(bPromiscuousEnabled);
		xdrs.xdr_encode_boolean(bVPDInfoExists);
		xdrs.xdr_encode_boolean(bReserved1);
		xdrs.xdr_encode_boolean(bReserved2);
		xdrs.xdr_encode_boolean(bReserved3);
		xdrs.xdr_encode_boolean(bReserved4);
		xdrs.xdr_encode_boolean(bReserved5);
		xdrs.xdr_encode_boolean(bReserved6);

		xdrs.xdr_encode_short(wReserved);
		xdrs.xdr_encode_short(wReserved1);
		xdrs.xdr_encode_short(wReserved2);
		xdrs.xdr_encode_short(wReserved3);
		xdrs.xdr_encode_short(wReserved4);
		xdrs.xdr_encode_short(wReserved5);
		xdrs.xdr_encode_short(wReserved6);
		xdrs.xdr_encode_short(wReserved7);

		xdrs.xdr_encode_int(iReserved1);
		xdrs.xdr_encode_int(iReserved2);
		xdrs.xdr_encode_int(iReserved3);
		xdrs.xdr_encode_int(iReserved4);
		xdrs.xdr_encode_int(iReserved5);
		xdrs.xdr_encode_int(iReserved6);
	}
}
