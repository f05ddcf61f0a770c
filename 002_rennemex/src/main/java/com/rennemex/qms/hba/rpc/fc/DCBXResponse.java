/*
 * Carries a response as a fixed XDR record of control and size ints, a Status, 64 reserved chars
 * and a reserved int, followed by an optional DCBXData body. xdr_decode reads fields in exactly
 * the order xdr_encode writes them, so a field change must be made in both methods.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DCBXResponse implements XDRType {
	public int iControl;
	public int iSize;
	public Status status = new Status();
	public char acReserved[] = new char[64];
	public int iReserved;
	/**
	 * The field shares its name with the DCBXData class; in new DCBXData() the name means the
	 * class, and elsewhere it means this field.
	 */
	public DCBXData DCBXData;


	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iControl);
		xdrs.xdr_encode_int(iSize);
		status.xdr_encode(xdrs);
		for (int i = 0 ; i < 64 ; i++)
			xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved);
		// A single false flag is all that marks an absent body, and decode turns it back into
		// null.
		xdrs.xdr_encode_boolean(DCBXData != null);
		if (DCBXData != null)
			DCBXData.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iControl = xdrs.xdr_decode_int();
		iSize = xdrs.xdr_decode_int();
		status = new Status();
		status.xdr_decode(xdrs);
		acReserved = new char[64];
		for (int i = 0 ; i < 64 ; i++)
			acReserved[i] = xdrs.xdr_decode_char();
		iReserved = xdrs.xdr_decode_int();
		DCBXData = null;
		if (xdrs.xdr_decode_boolean())
		{
			DCBXData = new DCBXData();
			DCBXData.xdr_decode(xdrs);
		}
	}
}
// End of DCBXResponse.java
