/*
 * Optional VPDEntry wrapper for XDR: a false flag on the wire decodes to a null value, and a true
 * flag decodes to a freshly built entry.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PVPDEntry implements XDRType {

	public VPDEntry value;

	public PVPDEntry() {
	}

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if(value != null) value.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;
		if(xdrs.xdr_decode_boolean()) {
			value = new VPDEntry(); value.xdr_decode(xdrs);
		}
	}
}
