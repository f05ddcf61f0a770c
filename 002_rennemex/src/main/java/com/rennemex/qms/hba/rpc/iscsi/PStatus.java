/*
 * Carries an optional Status over XDR by writing whether value is set and, when it is, the Status
 * fields right after.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PStatus implements XDRType {

	public Status value;

	public PStatus() {
	}

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if(value != null) value.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;
		if(xdrs.xdr_decode_boolean()) {
			value = new Status(); value.xdr_decode(xdrs);
		}
	}
}
