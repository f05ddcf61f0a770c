/*
 * Carries an optional STATEntry over XDR. A boolean presence flag goes first, and the entry's
 * encoding follows only when the flag is true.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PSTATEntry implements XDRType {

	public STATEntry value;

	public PSTATEntry() {
	}

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if(value != null) value.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;
		if(xdrs.xdr_decode_boolean()) {
			value = new STATEntry(); value.xdr_decode(xdrs);
		}
	}
}
