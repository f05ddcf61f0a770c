package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Encodes an optional qisa_driver_version_info_t as a presence flag, followed by the structure
 * only when the flag is true.
 */
public class qisa_driver_version_info_t_ptr implements XDRType {
	public qisa_driver_version_info_t value;

	public qisa_driver_version_info_t_ptr() {
	}

	@Override
	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if (value != null) value.xdr_encode(xdrs);
	}

	@Override
	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Reset before reading the flag, so a false flag yields null instead of a previously
		// decoded object.
		value = null;
		if (xdrs.xdr_decode_boolean()) {
			value = new qisa_driver_version_info_t();
			value.xdr_decode(xdrs);
		}
	}
}
