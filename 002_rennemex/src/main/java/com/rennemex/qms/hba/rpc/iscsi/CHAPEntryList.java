package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Holds the head of the CHAPEntry chain; a null head is sent as just the flag false, meaning an
 * empty list.
 */
public class CHAPEntryList implements XDRType {

	public CHAPEntry value;

	public void xdr_encode(XDRStream xdrs) {
		xdrs.xdr_encode_boolean(value != null);
		if(value != null) value.xdr_encode(xdrs);
	}

	public void xdr_decode(XDRStream xdrs) throws RPCError {
		value = null;
		if(xdrs.xdr_decode_boolean()) {
			value = new CHAPEntry();
			value.xdr_decode(xdrs);
		}
	}
}
