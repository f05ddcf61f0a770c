/*
 * Wraps an optional DriverData chain head behind one presence flag. DriverData writes or reads the
 * chain itself, and a false flag yields a null value.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DriverDataList implements XDRType {
	public DriverData value;


	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if (value != null)
			value.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;
		if (xdrs.xdr_decode_boolean())
		{
			value = new DriverData();
			value.xdr_decode(xdrs);
		}
	}
}
// End of DriverDataList.java
