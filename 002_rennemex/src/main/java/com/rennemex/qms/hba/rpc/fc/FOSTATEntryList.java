/*
 * Wraps an optional FOSTATEntry chain head. A leading flag says whether a head follows, and
 * decoding leaves value null when the flag is false.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class FOSTATEntryList implements XDRType {

	public FOSTATEntry value;

	public void xdr_encode(XDRStream _xdr) {
		_xdr.xdr_encode_boolean(value != null);
		if (value != null)
			value.xdr_encode(_xdr);
	}

	public void xdr_decode(XDRStream _xdr) throws RPCError {
		value = null;
		if (_xdr.xdr_decode_boolean()) {
			value = new FOSTATEntry();
			value.xdr_decode(_xdr);
		}
	
	}
}
