package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Holds an optional AdapterEntry behind a presence flag. When value is null, only false is
 * written. Otherwise true is followed by the entry's own encoding.
 */
public class RemoteAdapterList implements XDRType {
    public AdapterEntry value;

    public void xdr_encode (XDRStream xdr)
    {
	xdr.xdr_encode_boolean(value != null);
	if (value != null) {
	    value.xdr_encode(xdr);
	}
    }
    
    public void xdr_decode (XDRStream xdr)
	throws RPCError
    {
	// The reset means a false flag yields null, even if value held an entry before the call.
	value = null;
	if (xdr.xdr_decode_boolean()) {
	    value = new AdapterEntry();
	    value.xdr_decode(xdr);
	}
    }
}
