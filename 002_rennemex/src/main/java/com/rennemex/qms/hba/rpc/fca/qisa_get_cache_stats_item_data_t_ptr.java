/*
 * Wraps a qisa_get_cache_stats_item_data_t as an XDR optional value: encode writes a boolean
 * presence flag and then the struct only when it is present, and decode reads them back.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_get_cache_stats_item_data_t_ptr implements XDRType {
    public qisa_get_cache_stats_item_data_t value;

    public void xdr_encode(XDRStream stream)
    {
	stream.xdr_encode_boolean(value != null);
	if(value != null)
	    value.xdr_encode(stream);
    }
    public void xdr_decode(XDRStream stream)
	throws RPCError
    {
	// Cleared first so that a false flag, or an error while reading the flag, leaves value null.
	value = null;
	if(stream.xdr_decode_boolean()) {
	    value = new qisa_get_cache_stats_item_data_t();
	    value.xdr_decode(stream);
	}
    }
}
