/*
 * Wraps a possibly null STATEntryExtendedV3 for XDR transfer as a boolean and then, only when
 * true, the entry, so null on send arrives as null on receive.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class PSTATEntryExtendedV3 implements XDRType {

	public STATEntryExtendedV3 value;

	public PSTATEntryExtendedV3() {
	}

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if(value != null) value.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;
		if(xdrs.xdr_decode_boolean()) {
			value = new STATEntryExtendedV3(); value.xdr_decode(xdrs);
		}
	}
}
