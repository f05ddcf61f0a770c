package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * structure for retrieving driver version information
 */
public class DriverVersionRequest_V2 implements XDRType {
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
	public DriverData_V2 DriverData; 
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
		// Same wire layout as DriverVersionRequest. Only the optional payload type differs, so the
		// two classes are not interchangeable on the wire once a payload is present.
		xs.xdr_encode_int(iControl);

		for (int i = 0; i < 64; i++) {
			xs.xdr_encode_char(acDriverName[i]);
		}

		xs.xdr_encode_int(iSize);
		// Presence flag for the optional DriverData_V2. When it is false no body follows and the
		// decoder leaves the field null.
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

		// Fresh 64-char array on each decode. The size is fixed by the protocol, not by the
		// sender.
		acDriverName = new char[64];
		for (int i = 0; i < 64; i++) {
			acDriverName[i] = xs.xdr_decode_char();
		}

		iSize = xs.xdr_decode_int();
		// Cleared before the flag is read, so reusing this object for another decode never keeps a
		// stale payload.
		DriverData = null;
		if (xs.xdr_decode_boolean()) {
			DriverData = new DriverData_V2();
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
