/*
 * Carries at most one RegEntry over XDR, as a presence flag then the entry's fields when set;
 * RegEntry has no link, so nothing follows it.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class RegList implements XDRType {

	public RegEntry value;

	public RegList() {
	}

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if(value != null) value.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;
		if(xdrs.xdr_decode_boolean()) {
			value = new RegEntry(); value.xdr_decode(xdrs);
		}
	}
}
