/*
 * Holds an optional AdapterEntryV4 as an XDR value, writing a presence flag and then the entry
 * only if present; decoding clears any earlier entry first.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class AdapterListV4 implements XDRType {

	public AdapterEntryV4 value;

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if(value != null) value.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;
		if(xdrs.xdr_decode_boolean()) {
			value = new AdapterEntryV4();
			value.xdr_decode(xdrs);
		}
	}
}
