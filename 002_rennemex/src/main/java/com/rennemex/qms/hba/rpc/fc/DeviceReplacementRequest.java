/*
 * Packs a request into one XDR record: an adapter number, an optional old DeviceEntry, an optional
 * new DeviceEntry, a Security block and reserved fields. Each device has its own presence flag, so
 * either may be null independently, and decode restores null from a false flag.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DeviceReplacementRequest implements XDRType {
	public int iAdapterNumber;
	public DeviceEntry oldDevice;
	public DeviceEntry newDevice;
	public Security security = new Security();
	public char acReserved[] = new char[64];
	public int iReserved;


	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_int(iAdapterNumber);
		// DeviceEntry encodes its whole next chain, so any successors linked to oldDevice or
		// newDevice are sent as well.
		xdrs.xdr_encode_boolean(oldDevice != null);
		if (oldDevice != null)
			oldDevice.xdr_encode(xdrs);
		xdrs.xdr_encode_boolean(newDevice != null);
		if (newDevice != null)
			newDevice.xdr_encode(xdrs);
		security.xdr_encode(xdrs);
		for (int i = 0 ; i < 64 ; i++)
			xdrs.xdr_encode_char(acReserved[i]);
		xdrs.xdr_encode_int(iReserved);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		iAdapterNumber = xdrs.xdr_decode_int();
		oldDevice = null;
		if (xdrs.xdr_decode_boolean())
		{
			oldDevice = new DeviceEntry();
			oldDevice.xdr_decode(xdrs);
		}
		newDevice = null;
		if (xdrs.xdr_decode_boolean())
		{
			newDevice = new DeviceEntry();
			newDevice.xdr_decode(xdrs);
		}
		security = new Security();
		security.xdr_decode(xdrs);
		acReserved = new char[64];
		for (int i = 0 ; i < 64 ; i++)
			acReserved[i] = xdrs.xdr_decode_char();
		iReserved = xdrs.xdr_decode_int();
	}
}
// End of DeviceReplacementRequest.java
