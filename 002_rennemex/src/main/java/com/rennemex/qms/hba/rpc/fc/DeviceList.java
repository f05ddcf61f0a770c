/*
 * Wraps the optional head of a DeviceEntry chain behind one presence flag. The whole chain follows
 * when the flag is true, and a false flag decodes to a null value.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class DeviceList implements XDRType {
	public DeviceEntry value;


	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if (value != null)
			value.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;
		if (xdrs.xdr_decode_boolean())
		{
			value = new DeviceEntry();
			value.xdr_decode(xdrs);
		}
	}
}
// End of DeviceList.java
