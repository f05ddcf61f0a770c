/*
 * Wraps an optional REMOTE_CT_INTERCONNECT_ELEMENT_MANAGEMENT_ADDRESS: a presence boolean is
 * written first, and the address follows only when it is non-null.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class P_REMOTE_CT_INTERCONNECT_ELEMENT_MANAGEMENT_ADDRESS
		implements
			XDRType
{
	public REMOTE_CT_INTERCONNECT_ELEMENT_MANAGEMENT_ADDRESS value;

	public void xdr_encode(XDRStream stream)
	{
		boolean present = (value != null);
		stream.xdr_encode_boolean(present);
		if (value != null)
		{
			value.xdr_encode(stream);
		}
	}

	public void xdr_decode(XDRStream stream) throws RPCError
	{
		// A false flag leaves value null because of this reset.
		value = null;
		if (stream.xdr_decode_boolean())
		{
			value = new REMOTE_CT_INTERCONNECT_ELEMENT_MANAGEMENT_ADDRESS();
			value.xdr_decode(stream);
		}
	}
}
