package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * Holds an optional RegEntry behind a presence flag. Null is sent as false alone, and a present
 * entry as true followed by its fields.
 */
public class RegList implements XDRType {
    public RegEntry value;
    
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
	// Cleared first, so value is null after decoding whenever the flag is false.
	value = null;
	if (xdr.xdr_decode_boolean()) {
	    value = new RegEntry();
	    value.xdr_decode(xdr);
	}
    }
}
