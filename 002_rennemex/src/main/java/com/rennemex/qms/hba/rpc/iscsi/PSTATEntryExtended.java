/*
 * Carries an optional STATEntryExtended over XDR. Encode sends value != null as a flag with the
 * entry after it, and decode reads the flag to decide whether to build one.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PSTATEntryExtended implements XDRType {

	public STATEntryExtended value;

	public PSTATEntryExtended() {
	}

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if(value != null) value.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;
		if(xdrs.xdr_decode_boolean()) {
			value = new STATEntryExtended(); value.xdr_decode(xdrs);
		}
	}
}
