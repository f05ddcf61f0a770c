/*
 * Wraps a qisa_get_host_info_t as an XDR optional value. A boolean presence flag precedes the
 * struct, and decode leaves value null when the flag is false.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_get_host_info_t_ptr implements XDRType {
    public qisa_get_host_info_t value;

    public void xdr_encode(XDRStream stream)
    {
	stream.xdr_encode_boolean(value != null);
	if(value != null)
	    value.xdr_encode(stream);
    }
    public void xdr_decode(XDRStream stream)
	throws RPCError
    {
	value = null;
	if(stream.xdr_decode_boolean()) {
	    value = new qisa_get_host_info_t();
	    value.xdr_decode(stream);
	}
    }
}
