/*
 * Carries an optional SAInfoIPsecResult over XDR as a presence flag, followed by the record's own
 * fields only when that flag is true.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PSAInfoIPsecResult implements XDRType {

	public SAInfoIPsecResult value;

	public PSAInfoIPsecResult() {
	}

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if(value != null) value.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		// Reset first, so a false flag yields null.
		value = null;
		if(xdrs.xdr_decode_boolean()) {
			value = new SAInfoIPsecResult(); value.xdr_decode(xdrs);
		}
	}
}
