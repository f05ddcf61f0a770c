/*
 * Optional qisa_file_info_t on the wire: a boolean flag, then the entry only when the flag is
 * true.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_file_info_t_ptr
    implements XDRType
{
    public qisa_file_info_t value;

    public void xdr_encode(XDRStream xs)
    {
        xs.xdr_encode_boolean(value != null);
        if (value != null) {
            value.xdr_encode(xs);
        }
    }
    
    public void xdr_decode(XDRStream xs) throws RPCError
    {
        // Cleared first, so a false flag leaves null instead of an earlier entry.
        value = null;
        if (xs.xdr_decode_boolean())
        {
            value = new qisa_file_info_t();
            value.xdr_decode(xs);
        }
    }
}
