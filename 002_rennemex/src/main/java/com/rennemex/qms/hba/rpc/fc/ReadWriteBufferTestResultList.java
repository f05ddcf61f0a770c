/*
 * Wraps the head of a ReadWriteBufferTestResult chain behind a presence flag. An empty list is
 * sent as a single false. A non-empty list is true followed by the chain, which carries its own
 * continuation flags.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class ReadWriteBufferTestResultList implements XDRType {
    public ReadWriteBufferTestResult value;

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
	// The head is cleared so a false flag decodes to an empty list.
	value = null;
	if (xdr.xdr_decode_boolean()) {
	    value = new ReadWriteBufferTestResult();
	    value.xdr_decode(xdr);
	}
    }
}
