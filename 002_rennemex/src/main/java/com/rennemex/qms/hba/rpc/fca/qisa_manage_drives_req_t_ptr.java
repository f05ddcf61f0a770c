/*
 * Encodes an optional qisa_manage_drives_req_t as a presence boolean followed by the request when
 * value is non-null. Decode clears value before reading the flag.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_manage_drives_req_t_ptr implements XDRType {
	public qisa_manage_drives_req_t value;

	@Override
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value!=null);
		if(value != null)
			value.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;
		if(xdrs.xdr_decode_boolean())
		{
			value = new qisa_manage_drives_req_t();
			value.xdr_decode(xdrs);
		}
	}

}
