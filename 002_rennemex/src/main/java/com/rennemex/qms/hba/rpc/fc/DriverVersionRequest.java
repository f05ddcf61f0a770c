package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * structure for retrieving driver version information
 */
public class DriverVersionRequest implements XDRType {
	/* Input */
	/**
	 * specifies the type of driver information to retrieve.<br>
	 * QMS_APP_VERSION<br>
	 * OS_TJN_VERSION<br>
	 * DRVR_TJN_VERSION<br>
	 * FW_TJN_VERSION<br>
	 * OPTROM_TJN_VERSION<br>
	 * EFI_TJN_VERSION<br>
	 */
	public int iControl; 
	/**
	 * identifies the driver name for which version information is required
	 */
	public char[] acDriverName = new char[64]; 
	/**
	 * size dependent on the nature of driver information requested
	 */
	public int iSize; 
	/**
	 * data returned in response to driver version request, or null
	 */
	public DriverData DriverData; 
	/**
	 * structure of security parameters
	 */
	public Security security = new Security(); 
	/**
	 * reserved member
	 */
	public char[] acReserved = new char[64];
	/**
	 * reserved member
	 */
	public int iReserved;

	/**
	 * @see JRPC.XDRType#xdr_encode(JRPC.XDRStream)
	 */
	public void xdr_encode(XDRStream xs) {
		// Fields go out in declaration order, and xdr_decode reads them back in the same order.
		// Any reordering or new field has to be made on both sides and on the peer, or every later
		// field is misread.
		xs.xdr_encode_int(iControl);

		// Exactly 64 chars are written whatever the name's length. A shorter array assigned by a
		// caller throws ArrayIndexOutOfBoundsException, and chars past index 63 are dropped.
		for (int i = 0; i < 64; i++) {
			xs.xdr_encode_char(acDriverName[i]);
		}

		xs.xdr_encode_int(iSize);
		// Presence flag for the optional DriverData. A null value writes only the false flag and
		// no body, so the reader must check the flag before decoding DriverData.
		xs.xdr_encode_boolean(DriverData != null);
		if (DriverData != null)
			DriverData.xdr_encode(xs);

		security.xdr_encode(xs);

		for (int i = 0; i < 64; i++) {
			xs.xdr_encode_char(acReserved[i]);
		}

		xs.xdr_encode_int(iReserved);
	}

	/**
	 * @see JRPC.XDRType#xdr_decode(JRPC.XDRStream)
	 */
	public void xdr_decode(XDRStream xs) throws RPCError {
		iControl = xs.xdr_decode_int();

		// The array is replaced rather than filled in place, so an array the caller held before
		// decoding keeps its old contents.
		acDriverName = new char[64];
		for (int i = 0; i < 64; i++) {
			acDriverName[i] = xs.xdr_decode_char();
		}

		iSize = xs.xdr_decode_int();
		// Reset first so that a false flag leaves null rather than data from an earlier decode of
		// this object.
		DriverData = null;
		if (xs.xdr_decode_boolean()) {
			DriverData = new DriverData();
			DriverData.xdr_decode(xs);
		}
		
		security = new Security();
		security.xdr_decode(xs);

		acReserved = new char[64];
		for (int i = 0; i < 64; i++) {
			acReserved[i] = xs.xdr_decode_char();
		}

		iReserved = xs.xdr_decode_int();
	}
}
